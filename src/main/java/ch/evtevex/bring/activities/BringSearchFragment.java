/*
 * Provides the search bar: a text field plus a cancel button that is hidden when the view is
 * created. Focus, text and key events go to listener objects that hold a reference to this
 * fragment. Results are shown through a SearchResultsController, which must be set with
 * setResultsController before any clearing runs. suppressTextChange is false only while
 * clearSearchText empties the field, and onPause closes the search when the field is empty.
 */
package ch.evtevex.bring.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.helpers.FontUtils;
import ch.evtevex.bring.helpers.SearchHelper;
import ch.evtevex.bring.model.BringItem;

public class BringSearchFragment extends Fragment implements
        ResultsActionListener {

    private final static String logTag = BringSearchFragment.class
            .getSimpleName();

    SearchHelper searchHelper;

    private EditText searchField;

    private FrameLayout rootView;

    Button cancelButton;

    SearchResultsController resultsController;

    /**
     * Set to false by resetResults; it is read and set outside this file.
     */
    boolean searching;

    SearchCallback callback;

    /**
     * Stays true except during clearSearchText, so the text watcher sees false only for that
     * programmatic clear.
     */
    boolean suppressTextChange = true;

    private void clearSearchText() {
        // Order matters: setText("") notifies the text watcher synchronously, so the flag must be
        // lowered first and raised again after the results are reset.
        suppressTextChange = false;
        searchField.setText("");
        resetResults();
        suppressTextChange = true;
    }

    final void resetResults() {
        resultsController.clearResults();
        searching = false;
    }

    /**
     * Besides clearing, drops focus, hides the cancel button and hides the keyboard using the
     * field's window token.
     */
    public void closeSearch() {
        clearSearchText();
        searchField.clearFocus();
        cancelButton.setVisibility(View.GONE);
        BringUtils.hideKeyboard(getActivity(), searchField.getWindowToken());
    }

    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }

    public void setResultsController(SearchResultsController resultsController) {
        this.resultsController = resultsController;
    }

    @Override
    public void onItemSelected(BringItem item) {
        // Selecting a result clears the text but keeps focus, the cancel button and the keyboard.
        clearSearchText();
    }

    public void setSearchText(String searchText) {
        // Leaves suppressTextChange true, unlike clearSearchText.
        searchField.setText(searchText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A new SearchHelper is made each time the view is created.
        searchHelper = new SearchHelper();

        rootView = (FrameLayout) inflater.inflate(
                R.layout.fragment_bring_search, container, false);

        cancelButton = ((Button) rootView.findViewById(R.id.cancelSearchButton));
        cancelButton.setVisibility(View.GONE);

        cancelButton.setOnClickListener(new CancelSearchClickListener(this));

        FontUtils.setFont(cancelButton, getActivity(),
                "Museo_Sans_500.otf");

        searchField = (EditText) rootView.findViewById(R.id.bringSearchField);
        searchField.setOnFocusChangeListener(new SearchFocusListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        searchField.setOnKeyListener(new SearchKeyListener(this));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(logTag, "closing search if empty");
        // Only an empty search is closed, so a typed query survives the fragment being paused.
        if (searchField.getText().toString().isEmpty()) {
            closeSearch();
        }
    }
}
