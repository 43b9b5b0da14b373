/*
 * Sets up a single fragment container and opens every screen in it by adding the new fragment on
 * top of the shown one and hiding the shown one. The categories screen goes in first, and only on
 * a fresh start. The options menu builds the search box. Its suggestions and its chosen-command
 * lookup run through a DatabaseHelper that the menu code opens. The action-bar items, and a tapped
 * suggestion, all reach the screen through open, so Back walks down the same stack however a
 * screen was opened.
 */
package com.pelviza.linuxcommanddictionary;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;

/**
 * Holds the fragments in R.id.fragment_container: the categories first, then whatever the rows,
 * lists and the action bar open on top of them.
 */
public class MainActivity extends FragmentActivity {

    // Set by each fragment to its own class when its view is built.
    public static Class<?> currentFragment;

    /**
     * Stays null until onCreateOptionsMenu runs. The search listeners read it, so they can only
     * fire after the menu has built it.
     */
    private DatabaseHelper dbHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CategoryFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The search, all-commands and favourites items come from this menu. The SearchView is
        // looked up in it just below.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // A new helper is made each time the menu is created. As DatabaseTest shows, a database
        // file already there is kept, so favourites marked earlier survive this.
        dbHelper = new DatabaseHelper(this);
        // createDatabase runs before openDataBase, the order every caller here keeps, so there is
        // a current database file for openDataBase to open.
        dbHelper.createDatabase();
        dbHelper.openDataBase();

        // Suggestions are the _id and command_name rows of getSuggestions for the typed text.
        final SimpleCursorAdapter suggestions = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
                new String[]{"command_name"}, new int[]{android.R.id.text1}, 0);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSuggestionsAdapter(suggestions);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submitted query to SearchView's own handling. Only a
                // tapped suggestion opens a screen.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every change, including a change to empty text, which AppTest shows
                // gives 30 rows. changeCursor closes the cursor it replaces, so the old suggestion
                // cursors are not left open.
                suggestions.changeCursor(dbHelper.getSuggestions(newText));
                return true;
            }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // CursorAdapter.getItem gives the adapter's own cursor moved to that row. It is
                // read but not closed, because the adapter still owns it.
                Cursor suggestion = (Cursor) suggestions.getItem(position);
                String command_name = suggestion.getString(suggestion.getColumnIndexOrThrow("command_name"));
                // The name comes from the same database's suggestions, so a matching row is
                // expected. The category is read from the first row of that match.
                Cursor c = dbHelper.getCommandsDetails(command_name);
                c.moveToFirst();
                Bundle args = new Bundle();
                args.putString("command_name", command_name);
                // The details screen takes its category from this argument; AppTest expects
                // "Category: User Permission and Directory" for chmod.
                args.putString("command_category", c.getString(c.getColumnIndexOrThrow("command_category")));
                // This cursor belongs to this method, unlike the suggestion cursor above, so it is
                // closed as soon as the category is read.
                c.close();
                Fragment fragment = new CommandsDetails();
                fragment.setArguments(args);
                open(fragment);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.action_all_commands) {
            Bundle args = new Bundle();
            // "All" selects every command; AppTest sees the title "All Linux Commands" and 32
            // rows.
            args.putString("command_category", "All");
            fragment = new CommandsListFragment();
            fragment.setArguments(args);
        } else if (item.getItemId() == R.id.action_favourites) {
            fragment = new FavouriteListFragment();
        } else {
            // Any other item, the search item among them, is left to the default handling.
            return super.onOptionsItemSelected(item);
        }
        open(fragment);
        return true;
    }

    // Opens the fragment the way the fragments open each other: the shown one is hidden and the
    // transaction goes on the back stack, so Back returns to it.
    private void open(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        // findFragmentById gives the fragment added last to the container, which is the one on
        // screen. It is hidden rather than replaced, so popping the back stack shows it again with
        // its view intact.
        fragmentTransaction.hide(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        fragmentTransaction.add(R.id.fragment_container, fragment).commit();
    }
}
