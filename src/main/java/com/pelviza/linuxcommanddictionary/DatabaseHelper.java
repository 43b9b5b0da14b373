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
 * Opens a prebuilt SQLite file shipped in assets; onCreate stays empty because the tables come
 * from the copied file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Relevant
    // Database file must be located in the context's database folder, the parent of
    //  getDatabasePath(DB_NAME), with a trailing "/"
    private String DB_PATH = null;

    // database file name
    private static String DB_NAME = "linux_commands.db";

    // database version variable
    private static int DATABASE_VERSION = 3;

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // The copy writes to DB_PATH + DB_NAME, while DBExists checks getDatabasePath(DB_NAME), so
        // both must resolve to the same file.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

        Log.e("Path 1", DB_PATH);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Called when a newer version of the database is detected
     *
     * @param db         The database
     * @param oldVersion old version number
     * @param newVersion new version number
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("Processing DB Upgrade", "Checking Upgrade");
        Log.e("Current DB Version", Integer.toString(oldVersion));
        Log.e("New DB Version", Integer.toString(newVersion));
        // Only logs; the upgrade itself is decided by the next check.
        if(newVersion == 2){
            Log.e("WORKED!!!!", "On upgrade executed");
        }
        // Any raise of DATABASE_VERSION deletes the file by name, so a later createDatabase finds
        // no file and copies the asset again, and favourite flags reset.
        if(newVersion > oldVersion){
            myContext.deleteDatabase(DB_NAME);
            new DatabaseHelper(myContext);
            Log.i("copyDatabase", "Database Upgraded");
        }
    }

    // Check and create the Database if not exist, otherwise this method will do nothing except creating the object reference between the App and the SqliteDatabase
    public void createDatabase() {
        createDB();
    }

    // create basic database
    private void createDB(){

        boolean dbExist = DBExists();

        // The file is copied only when absent and never overwritten, so favourite flags persist
        // across launches. getReadableDatabase first creates the databases directory and an empty
        // file, which the copy then overwrites.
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
            // read returns -1 at end of stream; the loop also stops on 0.
            while ((length = inputStream.read(buffer)) > 0) {

                outStream.write(buffer, 0, length);

            }

            // Close the streams
            outStream.flush();
            outStream.close();
            inputStream.close();

            Log.i("copyDatabase", "Database Copied");

        }
        catch (IOException e)
        {

            // The IOException becomes an unchecked Error, so callers cannot catch it as
            // IOException.
            throw new Error("Problem copying database from resource file.");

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

        // The null check allows close before openDataBase, as createDB does.
        if(myDataBase != null)
            myDataBase.close();

        super.close();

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

    // get up to 30 command names containing the keyword
    public Cursor getSuggestions(String keyword) {
        String whereClause = "command_name LIKE ?";
        // The keyword is wrapped in % for a substring match: "ch" matches "chmod" and "chown".
        // SQLite LIKE ignores ASCII case, and a % or _ inside the keyword acts as a wildcard.
        Cursor c = myDataBase.rawQuery("SELECT _id, command_name FROM Linux_Commands_Table" + " WHERE "+ whereClause + " LIMIT 30", new String[]{"%" + keyword + "%"});

        return c;
    }

    // add command name to favourite list
    public void addToFavourite(String item){
        String whereClause = "command_name=?";
        // rawQuery does not run the statement until the cursor is read, so moveToFirst is what
        // applies the UPDATE. Every row with that name is changed.
        Cursor cursor = myDataBase.rawQuery("UPDATE Linux_Commands_Table"+" SET favourite_boolean = 1"+" WHERE "+whereClause, new String[]{String.valueOf(item)});
        cursor.moveToFirst();
        cursor.close();
    }

    // remove command name from favourite list
    public void removeFromFavourite(String item){
        String whereClause = "command_name=?";
        Cursor cursor = myDataBase.rawQuery("UPDATE Linux_Commands_Table"+" SET favourite_boolean = 0"+" WHERE "+whereClause, new String[]{String.valueOf(item)});
        cursor.moveToFirst();
        cursor.close();
    }
}
