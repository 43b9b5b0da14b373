/*
 * Checks when the commands database is copied from the bundled asset and when an existing file is
 * left as it is. The helpers open the databases with createDatabase and then openDataBase, the
 * same order the app uses. One test checks that favourites written through both databases survive
 * being reopened. The other builds an old-version file by hand and checks that it is deleted and
 * replaced by the asset.
 */
package com.pelviza.linuxcommanddictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The rules of the asset copy that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every call makes a new helper over the same file, so each call reopens the database the way
     * a new screen would.
     */
    private DatabaseHelper openCommands() {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        dbHelper.createDatabase();
        dbHelper.openDataBase();
        return dbHelper;
    }

    private FavouriteDB openFavourites() {
        FavouriteDB favouriteDB = new FavouriteDB(context);
        favouriteDB.createDatabase();
        favouriteDB.openDataBase();
        return favouriteDB;
    }

    @Test
    public void aFileAlreadyThereIsKept() {
        // The first call copies the asset. Every later open finds the file and keeps it, so this
        // mark must still be there when read back below.
        openCommands().addToFavourite("ls");
        openFavourites().insertToFavourite("ls", "User Permission and Directory", "d", "q", "s", "o", "e", "r");

        Cursor c = openCommands().getCommandsDetails("ls");
        c.moveToFirst();
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("favourite_boolean")));
        // The no-argument query gives every favourite row, and only "ls" was inserted.
        assertEquals(1, openFavourites().getCommandsDetails().getCount());
    }

    @Test
    public void aFileOfAnOlderVersionIsReplacedByTheAsset() {
        File file = context.getDatabasePath("linux_commands.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Linux_Commands_Table (_id INTEGER PRIMARY KEY, command_name TEXT)");
        old.execSQL("INSERT INTO Linux_Commands_Table (command_name) VALUES (?)", new Object[]{"stale"});
        // user_version 1 sits below the helper's version, so opening the file through the helper
        // triggers its upgrade path.
        old.setVersion(1);
        old.close();

        // onUpgrade deletes the old file; the next open copies the asset in its place.
        openCommands();
        // The first open only deletes the file; the copy of the asset happens on the open after
        // it.
        assertFalse(file.exists());
        Cursor c = openCommands().getCommandsDetails();
        assertEquals(32, c.getCount());
        // The hand-written "stale" row is gone, so the new file is the asset and not the old file
        // with added rows.
        assertEquals(0, openCommands().getCommandsDetails("stale").getCount());
    }
}
