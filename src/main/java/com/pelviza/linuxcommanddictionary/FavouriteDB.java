package com.pelviza.linuxcommanddictionary;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A separate prebuilt file, copied from assets like DatabaseHelper's, that holds favourited rows.
 * It uses the same table name and column names as the main database.
 */
public class FavouriteDB extends SQLiteOpenHelper {

    // Database file must be located in the context's database folder, the parent of
    //  getDatabasePath(DB_NAME), with a trailing "/"
    private String DB_PATH = null;

    // database file name
    private static String DB_NAME = "favourites_linux_commands.db";

    // database version variable
    private static int DATABASE_VERSION = 3;

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    public FavouriteDB(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // Same path rule as DatabaseHelper: DB_PATH + DB_NAME must equal getDatabasePath(DB_NAME).
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

        Log.e("Path 1", DB_PATH);

    }

    // Check and create the Database if not exist, otherwise this method will do nothing except creating the object reference between the App and the SqliteDatabase
    public void createDatabase() {
        createDB();
    }

    // create basic database
    private void createDB(){

        boolean dbExist = DBExists();

        // Copied only when absent, so stored favourites are never overwritten by the asset.
        if(!dbExist) {

            // allow only read functionality of copied db to get path
            this.getReadableDatabase();

            // close db
            this.close();

            //Copy the database from assets
            copyDBFromResource();
        }

    }

    // check if the database exist to avoid re-copy the data
    private boolean DBExists()
    {
        File database = myContext.getDatabasePath(DB_NAME);

        if (database.exists()) {
            //Database exists
            return true;
        }
        else
        {
            //Database does not exist
            return false;
        }
    }

    private void copyDBFromResource()
    {
        InputStream inputStream = null;
        OutputStream outStream = null;
        String dbFilePath = DB_PATH + DB_NAME;

        try {

            // open repository
            inputStream = myContext.getAssets().open(DB_NAME);

            // open the empty db as the output stream
            outStream = new FileOutputStream(dbFilePath);

            // transfer bytes from inputfile to outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {

                outStream.write(buffer, 0, length);

            }

            // Close the streams
            outStream.flush();
            outStream.close();
            inputStream.close();

            Log.i("copyDatabase", "Favourite Database Copied");

        }
        catch (IOException e)
        {

            throw new Error("Problem copying Favourite Database from resource file.");

        }

    }

    public void openDataBase() throws SQLException
    {

        try {

            // If the file is read-only, MainActivity is launched and myDataBase stays unassigned.
            myDataBase = this.getWritableDatabase();

        }
        catch(SQLiteReadOnlyDatabaseException e1) {

            //Open main activity
            myContext.startActivity(new Intent(myContext, MainActivity.class));


        }

    }

    @Override
    public synchronized void close()
    {

        if(myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty on purpose: a version change leaves this file intact, unlike DatabaseHelper, which
     * deletes its file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // get the list of Commands Name in Linux_Commands_Table
    public Cursor getCommandsDetails() {

        Cursor c = myDataBase.rawQuery("SELECT * FROM Linux_Commands_Table", null);

        return c; // return Cursor
    }

    // get specific details of a Commands Name from the Linux_Commands_Table
    // values are bound as arguments; String.valueOf binds a null value as the text "null"
    public Cursor getCommandsDetails(String item) {
        String whereClause = "command_name=?";
        Cursor c = myDataBase.rawQuery("SELECT * FROM Linux_Commands_Table" + " WHERE "+ whereClause, new String[]{String.valueOf(item)});

        return c;
    }

    // get Commands Details by Category
    public Cursor getCommandsDetails_ByCategory(String command_category) {
        String whereClause = "command_category=?";
        Cursor c = myDataBase.rawQuery("SELECT * FROM Linux_Commands_Table" + " WHERE "+ whereClause, new String[]{String.valueOf(command_category)});

        return c;
    }

    // insert a command record marked as favourite
    public void insertToFavourite(String command_name, String command_category, String command_description, String command_quick_ref,
                                  String command_syntax, String command_option, String command_example, String command_remarks){
        // Eight bound text values plus a literal 1 for favourite_boolean. String.valueOf stores a
        // null field as the text "null". Nothing here checks for an existing row, so adding a name
        // twice stores two rows unless the schema forbids it.
        String commandRecord = "(?,?,?,?,?,?,?,?,1)";
        Cursor cursor = myDataBase.rawQuery("INSERT INTO Linux_Commands_Table (command_name,command_category,command_description," +
                "command_quick_ref,command_syntax,command_option,command_example,command_remarks,favourite_boolean) VALUES " + commandRecord,
                new String[]{String.valueOf(command_name), String.valueOf(command_category),
                        String.valueOf(command_description), String.valueOf(command_quick_ref),
                        String.valueOf(command_syntax), String.valueOf(command_option),
                        String.valueOf(command_example), String.valueOf(command_remarks)});
        // Reading the cursor is what runs the INSERT.
        cursor.moveToFirst();
        cursor.close();
    }

    public void removeFromFavourite(String item){
        String whereClause = "command_name=?";
        // Deletes every row with that name, so duplicates go together; moveToFirst runs the
        // DELETE.
        Cursor cursor = myDataBase.rawQuery("DELETE FROM Linux_Commands_Table" + " WHERE "+ whereClause, new String[]{String.valueOf(item)});
        cursor.moveToFirst();
        cursor.close();
    }
}
