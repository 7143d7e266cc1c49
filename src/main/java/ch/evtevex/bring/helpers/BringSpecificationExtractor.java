package ch.evtevex.bring.helpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Returns a specification (like Pkg. or kg) and a name in an extractor result
 * <p/>
 * The implementation uses a regular expression to determine the specification. Everything that does not belong to the
 * specification is considered to be a name.
 * <p/>
 */
public class BringSpecificationExtractor
{

    public static class BringSpecificationExtractorResult
    {
        public String specification;
        public String name;

        public BringSpecificationExtractorResult(String specification,
                                                 String name)
        {
            this.specification = specification;
            this.name = name;
        }
    }

    private static final Pattern SPECIFICATION_PATTERN = Pattern.compile(
            "^[\\d]+[\\w/.,]*[.]*[\\s]+((gr|g|kg|ml|dl|cl|l|liter|liters|pkg|dose|dosen|" +
                    "flasche|flaschen|pack|pkg.|kasten|bund|stk|stk.|büchsen|büchse|litres|litro|litri|" +
                    "pcs|boîte|scatola|can|boîtes|scatole|cans|bouteille|bottiglia|bottle|" +
                    "bouteilles|bottiglie|bottles|pezzi|pezzo|caisse|pacchi|bag|pièces|pacco|bags|pièce|sachet)[\\s]+)?", Pattern.CASE_INSENSITIVE);

    public BringSpecificationExtractorResult extract(String input)
    {
        if (input == null)
        {
            return new BringSpecificationExtractorResult("","");
        }

        Matcher matcher = SPECIFICATION_PATTERN.matcher(input);

        String specification;
        if (matcher.find())
        {
            specification = matcher.group().trim();
            String name = input.substring(specification.length()).trim();
            return new BringSpecificationExtractorResult(specification, name);
        }
        return new BringSpecificationExtractorResult("", input);
    }
}
