// Run by gmavenplus in process-sources, after kapt: each checked-in class that is named as Dagger's processor names
// its output, and that the processor did not generate again, goes back into the compiled sources. The ones it did
// generate again stand twice, and the processor's copy is the one built.
import java.nio.file.*

def target = new File(project.build.directory)
def setAside = new File(target, 'dagger-checked-in').toPath()
def generated = new File(target, 'generated-sources/kapt/compile').toPath()
def included = new File(project.properties['included.sources']).toPath()
int back = 0, twice = 0
if (Files.isDirectory(setAside)) {
    Files.walk(setAside).filter { Files.isRegularFile(it) }.forEach { p ->
        def rel = setAside.relativize(p).toString()
        def className = rel.replaceAll(/\.(kt|java)$/, '')
        // a nested class (X_ProvidesY$YSubcomponent) is generated inside the file of its outer class
        def names = [className]
        for (int i = className.lastIndexOf('$'); i > 0; i = className.lastIndexOf('$', i - 1)) names << className.substring(0, i)
        if (names.any { Files.exists(generated.resolve(it + '.java')) }) { twice++; return }
        def out = included.resolve(rel)
        Files.createDirectories(out.parent)
        Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING)
        back++
    }
}
println "[android] Dagger generated $twice checked-in classes again (built from its output); $back checked-in ones compiled as they are"
