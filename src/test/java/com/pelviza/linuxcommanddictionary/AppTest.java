/*
 * Drives the whole app through MainActivity under Robolectric, the way a user would. Each helper
 * acts and then runs the main looper, so the fragment transactions that open screens have taken
 * effect before anything is checked. Queries always go to the fragment currently in the container.
 * Favourite state is read back from both databases, and the test fails if the two disagree. Each
 * test starts from the categories screen with fresh app data, so favourites marked in one test
 * never show up in another.
 */
package com.pelviza.linuxcommanddictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Each job of the app, driven from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible. The idle after it
        // runs the commit that adds the categories fragment.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // The main looper queues posted work, including fragment commits, until it is idled. Every
        // action helper therefore ends here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Because open adds fragments without removing any, this finds the last one added, which
        // is the visible one.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View view(int id) {
        // Searches only the shown fragment's view, so ids in hidden fragments underneath are never
        // matched by mistake.
        return shown().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    // Taps the row of the list whose item has that command name.
    private void tap(int listId, String command_name) {
        // The list's adapter items are Command objects, which is how rows are matched by name.
        ListView listView = (ListView) view(listId);
        for (int i = 0; i < listView.getCount(); i++) {
            if (((Command) listView.getItemAtPosition(i)).getCommand_name().equals(command_name)) {
                // getView builds a fresh row to pass as the clicked view, so this works whether or
                // not the ListView has laid out its children. The position is also passed as the
                // id.
                listView.performItemClick(listView.getAdapter().getView(i, null, listView), i, i);
                idle();
                return;
            }
        }
        // A missing name fails the test here with the name in the message, instead of clicking
        // nothing.
        throw new AssertionError(command_name + " is not listed");
    }

    private void openDetails(int row, String command_name) {
        // Opens a category list from the categories screen, then opens one command's details from
        // that list.
        click(row);
        tap(R.id.commands_name_list_view, command_name);
    }

    private boolean isFavourite(String command_name) {
        DatabaseHelper dbHelper = new DatabaseHelper(activity);
        // Opened without createDatabase, so it reads the same file the app is already using.
        dbHelper.openDataBase();
        Cursor c = dbHelper.getCommandsDetails(command_name);
        c.moveToFirst();
        boolean flag = c.getInt(c.getColumnIndexOrThrow("favourite_boolean")) == 1;
        c.close();
        FavouriteDB favouriteDB = new FavouriteDB(activity);
        favouriteDB.openDataBase();
        Cursor f = favouriteDB.getCommandsDetails(command_name);
        // A flag of 1 must come with exactly one row in FavouriteDB, and 0 with none. Any mismatch
        // between the two stores fails here.
        assertEquals(flag ? 1 : 0, f.getCount());
        f.close();
        return flag;
    }

    private int star() {
        ImageView star = (ImageView) view(R.id.star_add_remove_favourite);
        // Gives the drawable resource the star was set from, so blank and yellow can be told apart
        // by id.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsTheCategories() {
        assertTrue(shown() instanceof CategoryFragment);
        // Parallel to names below. Child 0 of each row is the TextView holding its category name.
        int[] rows = {R.id.disk_partition_row, R.id.file_and_write_oprtations_row, R.id.finding_and_locating_files_row,
                R.id.internet_and_networking_row, R.id.linux_utility_row, R.id.package_management_row,
                R.id.service_and_process_row, R.id.shell_commands_row, R.id.terminal_operations_row,
                R.id.user_permission_and_directory_row};
        String[] names = {"Disk Partition", "File and Write Operations", "Finding and Locating Files",
                "Internet and Networking", "Linux Utility", "Package Management", "Service and Process",
                "Shell Commands", "Terminal Operations", "User Permission and Directory"};
        for (int i = 0; i < rows.length; i++) {
            TextView name = (TextView) ((ViewGroup) view(rows[i])).getChildAt(0);
            assertEquals(names[i], name.getText().toString());
        }
    }

    @Test
    public void aCategoryRowListsItsCommandsAndBackReturns() {
        click(R.id.internet_and_networking_row);
        assertTrue(shown() instanceof CommandsListFragment);
        assertEquals("Internet and Networking", text(R.id.commands_category_textview));
        ListView listView = (ListView) view(R.id.commands_name_list_view);
        // The shipped asset holds three Internet and Networking commands, and each one is checked
        // for that category.
        assertEquals(3, listView.getCount());
        for (int i = 0; i < listView.getCount(); i++) {
            assertEquals("Internet and Networking", ((Command) listView.getItemAtPosition(i)).getCommand_category());
        }
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("ping", ((TextView) row.findViewById(R.id.textview_command_name)).getText().toString());
        assertEquals("Send ICMP echo requests to a host", ((TextView) row.findViewById(R.id.textview_command_brief)).getText().toString());
        // The initial icon is built by the TextDrawable stub.
        assertTrue(((ImageView) row.findViewById(R.id.imageview_initial_common_icon)).getDrawable() instanceof TextDrawable);

        back();
        assertTrue(shown() instanceof CategoryFragment);
        // Checks that popping the back stack also un-hides the fragment that open hid.
        assertFalse(shown().isHidden());
    }

    @Test
    public void theMenuListsAllCommands() {
        menu(R.id.action_all_commands);
        assertTrue(shown() instanceof CommandsListFragment);
        assertEquals("All Linux Commands", text(R.id.commands_category_textview));
        // All 32 rows of the asset, the same count DatabaseTest reads straight from the database.
        assertEquals(32, ((ListView) view(R.id.commands_name_list_view)).getCount());
    }

    @Test
    public void tappingACommandShowsItsDetails() {
        openDetails(R.id.shell_commands_row, "alias");
        assertTrue(shown() instanceof CommandsDetails);
        assertEquals("Category: Shell Commands", text(R.id.command_category_title_textview));
        assertEquals("alias", text(R.id.command_name_content));
        View quickRef = view(R.id.command_quick_ref_content);
        assertEquals(View.VISIBLE, quickRef.getVisibility());
        // The quick reference is loaded as data with a base URL, so the shadow records the HTML it
        // was given.
        assertTrue(shadowOf((TouchyWebView) quickRef).getLastLoadDataWithBaseURL().data.contains("gives a short name"));

        // Sections open and close by their titles; an N/A field has no arrow and no click.
        View syntax = view(R.id.command_syntax_content);
        assertEquals(View.GONE, syntax.getVisibility());
        click(R.id.command_syntax_title);
        assertEquals(View.VISIBLE, syntax.getVisibility());
        click(R.id.command_syntax_title);
        assertEquals(View.GONE, syntax.getVisibility());
        assertEquals("Options: N/A", text(R.id.command_option_title_textview));
        // An N/A field keeps its space but shows no arrow.
        assertEquals(View.INVISIBLE, view(R.id.command_option_expandable).getVisibility());
        assertFalse(view(R.id.command_option_title).isClickable());
        assertEquals(View.GONE, view(R.id.command_example_content).getVisibility());
        click(R.id.command_example_title);
        assertEquals(View.VISIBLE, view(R.id.command_example_content).getVisibility());

        back();
        assertTrue(shown() instanceof CommandsListFragment);
        assertFalse(shown().isHidden());
    }

    @Test
    public void theStarMarksAndUnmarksAFavourite() {
        openDetails(R.id.user_permission_and_directory_row, "chmod");
        // A fresh app data per test means no command starts as a favourite.
        assertEquals(R.drawable.ic_star_blank, star());

        click(R.id.star_add_remove_favourite);
        assertTrue(isFavourite("chmod"));
        assertEquals(R.drawable.ic_star_yellow, star());
        // The toast carries the command name in quotes.
        assertEquals("Added \"chmod\" to My Favourite Command List~~~", ShadowToast.getTextOfLatestToast());

        click(R.id.star_add_remove_favourite);
        assertFalse(isFavourite("chmod"));
        assertEquals(R.drawable.ic_star_blank, star());
        assertEquals("Removed \"chmod\" from My Favourite Command List~~~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFavouritesScreenListsTheMarkedCommands() {
        menu(R.id.action_favourites);
        // With no favourites, the empty placeholder is shown instead of the list.
        assertEquals(View.VISIBLE, view(R.id.empty_item_holder).getVisibility());
        back();

        // The favourites screen is opened on top of the details screen, with the list still under
        // it.
        openDetails(R.id.user_permission_and_directory_row, "ls");
        click(R.id.star_add_remove_favourite);
        menu(R.id.action_favourites);
        assertTrue(shown() instanceof FavouriteListFragment);
        assertEquals(View.GONE, view(R.id.empty_item_holder).getVisibility());
        ListView listView = (ListView) view(R.id.favourite_commands_name_list_view);
        assertEquals(1, listView.getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("ls", ((TextView) row.findViewById(R.id.textview_favourite_command_name)).getText().toString());
        assertEquals("List directory contents", ((TextView) row.findViewById(R.id.textview_favourite_command_brief)).getText().toString());

        tap(R.id.favourite_commands_name_list_view, "ls");
        assertTrue(shown() instanceof CommandsDetails);
        assertEquals("ls", text(R.id.command_name_content));
        // The details screen reads the saved favourite state when it opens from the favourites
        // list as well.
        assertEquals(R.drawable.ic_star_yellow, star());
    }

    @Test
    public void theRubbishIconRemovesAFavourite() {
        // Marks three Terminal Operations commands. Each Back returns from the details screen to
        // the same list for the next tap.
        openDetails(R.id.terminal_operations_row, "tty");
        click(R.id.star_add_remove_favourite);
        for (String command_name : new String[]{"clear", "history"}) {
            back();
            tap(R.id.commands_name_list_view, command_name);
            click(R.id.star_add_remove_favourite);
        }
        menu(R.id.action_favourites);
        ListView listView = (ListView) view(R.id.favourite_commands_name_list_view);
        assertEquals(3, listView.getCount());
        // Rows 0 and 1 are removed below, so the third row's command is the one expected to
        // remain.
        String kept = ((Command) listView.getItemAtPosition(2)).getCommand_name();

        // The rubbish icons belong to rows the ListView has laid out, so getChildAt is used here
        // rather than a row built by getView.
        View row = listView.getChildAt(0);
        String removed = ((TextView) row.findViewById(R.id.textview_favourite_command_name)).getText().toString();
        row.findViewById(R.id.rubbish_icon).performClick();
        assertFalse(isFavourite(removed));
        assertEquals("Removed \"" + removed + "\" from My Favourite Command List~~~", ShadowToast.getTextOfLatestToast());
        // the second row goes before the first one has slid out
        listView.getChildAt(1).findViewById(R.id.rubbish_icon).performClick();
        // One second covers both removals that were started back to back, after which exactly one
        // row remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, listView.getCount());
        assertEquals(kept, ((Command) listView.getItemAtPosition(0)).getCommand_name());
    }

    @Test
    public void searchOffersMatchingNamesAndOpensTheChosenOne() {
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.action_search);
        // Expanding the item shows the SearchView so that queries reach its listener.
        item.expandActionView();
        SearchView searchView = (SearchView) item.getActionView();

        // Passing false to setQuery changes the text without submitting it. Only onQueryTextChange
        // runs, which swaps in the suggestions cursor.
        searchView.setQuery("zzz", false);
        idle();
        assertEquals(0, searchView.getSuggestionsAdapter().getCursor().getCount());
        searchView.setQuery("", false);
        idle();
        assertEquals(30, searchView.getSuggestionsAdapter().getCursor().getCount());

        // Uppercase "CHM" still matches chmod, so the suggestion match ignores case.
        searchView.setQuery("CHM", false);
        idle();
        Cursor suggestions = searchView.getSuggestionsAdapter().getCursor();
        assertEquals(1, suggestions.getCount());
        suggestions.moveToFirst();
        assertEquals("chmod", suggestions.getString(suggestions.getColumnIndexOrThrow("command_name")));

        // search_src_text is the framework's internal id for SearchView's text field. It is looked
        // up by name because no public constant exposes it.
        int id = Resources.getSystem().getIdentifier("search_src_text", "id", "android");
        AutoCompleteTextView textView = (AutoCompleteTextView) searchView.findViewById(id);
        // SearchView's item-click listener passes position 0 on to onSuggestionClick, just as
        // tapping the first suggestion would.
        textView.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
        assertTrue(shown() instanceof CommandsDetails);
        assertEquals("chmod", text(R.id.command_name_content));
        // The category shown comes from the getCommandsDetails row that MainActivity reads for the
        // chosen name.
        assertEquals("Category: User Permission and Directory", text(R.id.command_category_title_textview));
    }
}
