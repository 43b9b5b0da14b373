/*
 * Builds the scrollable list of Linux commands for one category and opens a detail fragment when a
 * row is tapped. onCreateView reads the command_category argument and asks DatabaseHelper for the
 * matching rows, or for every row when the category is "All". It also sets the heading to the
 * category. Each row becomes a Command holding its text columns and a round letter icon, is
 * appended to list, and is shown through CommandsListAdapter. Tapping a row copies that Command's
 * fields into a Bundle for a new CommandsDetails fragment, which is added on top while this
 * fragment is hidden. The cursor and database are closed before the view is returned, after every
 * row has been copied out.
 */
package com.pelviza.linuxcommanddictionary;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CommandsListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommandsListFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the factory arguments in onCreate. onCreateView reads a separate
     * "command_category" argument that newInstance does not set, so callers must put that key into
     * the arguments themselves.
     */
    private String mParam1;
    private String mParam2;

    // database related variables
    private DatabaseHelper dbHelper = null;
    /**
     * Holds the result of the category query chosen in onCreateView, and is closed at the end of
     * that method once its rows are copied into list.
     */
    private Cursor cursor = null;
    private CommandsListAdapter adapter = null;

    // system_generated_id,command_name,command_category,command_description,command_quick_ref,command_syntax,command_option,command_example,command_remarks,favourite_boolean
    String command_name;
    /**
     * Scratch holders for the current cursor row: each is overwritten on every loop pass and then
     * handed to a new Command.
     */
    String command_category;
    String command_description;
    String command_quick_ref;
    String command_syntax;
    String command_option;
    String command_example;
    String command_remarks;

    /**
     * Rebuilt from scratch on every onCreateView, so a recreated view starts from an empty list
     * and gets no duplicate rows.
     */
    List<Command> list;

    /**
     * The framework recreates fragments through this no-argument constructor, so any inputs must
     * travel in the arguments Bundle rather than in constructor parameters.
     */
    public CommandsListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommandsListFragment.
     */
    public static CommandsListFragment newInstance(String param1, String param2) {
        // Both values go into the arguments Bundle, which the framework keeps across recreation,
        // so onCreate can read them back.
        CommandsListFragment fragment = new CommandsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor and no
        // setArguments call, and in that case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Records on MainActivity which fragment class is showing. The field is static, so the
        // view created most recently sets it.
        MainActivity.currentFragment = CommandsListFragment.class;
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_commands_list, container, false);

        // populate listView
        // get list of Command objects created from DB
        list = new ArrayList<Command>();

        // createDatabase copies the bundled database from assets only when no database file exists
        // yet. openDataBase must run before any query, because the query methods use the database
        // that it opens.
        dbHelper = new DatabaseHelper(super.getContext());
        dbHelper.createDatabase();
        dbHelper.openDataBase();

        TextView commands_category_textview=view.findViewById(R.id.commands_category_textview);
        // Precondition: the arguments must hold a non-null "command_category" string, because it
        // is dereferenced below without a check.
        String commandsCategory=getArguments().getString("command_category");

        // Only "All" takes every row. Each other branch passes the argument text unchanged to
        // getCommandsDetails_ByCategory and shows a fixed heading. A category not listed here
        // leaves cursor unassigned by this chain and leaves the heading unchanged.
        if(commandsCategory.equalsIgnoreCase("All"))
        {
            cursor=dbHelper.getCommandsDetails();
            commands_category_textview.setText("All Linux Commands");
        }
        else if(commandsCategory.equalsIgnoreCase("Disk Partition"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("Disk Partition");
        }
        else if(commandsCategory.equalsIgnoreCase("File and Write Operations"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("File and Write Operations");

        }
        else if(commandsCategory.equalsIgnoreCase("Finding and Locating Files"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("Finding and Locating Files");
        }
        else if(commandsCategory.equalsIgnoreCase("Internet and Networking"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("Internet and Networking");
        }
        else if(commandsCategory.equalsIgnoreCase("Package Management"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("Package Management");
        }
        else if(commandsCategory.equalsIgnoreCase("Linux Utility"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("Linux Utility");
        }
        else if(commandsCategory.equalsIgnoreCase("Service and Process"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("Service and Process");
        }
        else if(commandsCategory.equalsIgnoreCase("Shell Commands"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("Shell Commands");
        }
        else if(commandsCategory.equalsIgnoreCase("Terminal Operations"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("Terminal Operations");

        }
        else if(commandsCategory.equalsIgnoreCase("User Permission and Directory"))
        {
            cursor=dbHelper.getCommandsDetails_ByCategory(commandsCategory);
            commands_category_textview.setText("User Permission and Directory");

        }




        // generate TextDrawable dynamically with random colors
        // generate color using ColorGenerator.MATERIAL
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // color and drawable are reassigned for each row inside the loop.
        int color;
        TextDrawable drawable;

        // moveToFirst returns false for an empty result, so a category with no rows skips the loop
        // and the ListView receives no adapter.
        if (cursor != null && (cursor.moveToFirst())) {
            // go through all command records to build the command list
            // system_generated_id,command_name,command_category,command_description,command_quick_ref,command_syntax,command_option,command_example,command_remarks,favourite_boolean
            do {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column name is
                // absent from the result, so these names must match the table's columns exactly.
                command_name= cursor.getString(cursor.getColumnIndexOrThrow("command_name"));
                command_category= cursor.getString(cursor.getColumnIndexOrThrow("command_category"));
                command_description= cursor.getString(cursor.getColumnIndexOrThrow("command_description"));
                command_quick_ref= cursor.getString(cursor.getColumnIndexOrThrow("command_quick_ref"));
                command_syntax= cursor.getString(cursor.getColumnIndexOrThrow("command_syntax"));
                command_option= cursor.getString(cursor.getColumnIndexOrThrow("command_option"));
                command_example= cursor.getString(cursor.getColumnIndexOrThrow("command_example"));
                command_remarks= cursor.getString(cursor.getColumnIndexOrThrow("command_remarks"));

                // A new random palette colour is picked per row, so the same command can get a
                // different colour each time the list is built.
                color = generator.getRandomColor();

                // The icon is round, with a border width of 4 and bold upper-cased text in the
                // row's colour, drawn on the white fill passed to build below. command_name must
                // be non-null and at least one character long for substring(0,1); for example,
                // "ls" gives an icon showing L.
                TextDrawable.IBuilder builder = TextDrawable.builder()
                        .beginConfig()
                        .withBorder(4)
                        .textColor(color)
                        .useFont(Typeface.DEFAULT)
                        .bold()
                        .toUpperCase()
                        .endConfig()
                        .round();

                // round icon showing the first letter of the command name
                drawable = builder.build(command_name.substring(0,1), Color.WHITE);
                // The argument order must match the Command constructor, because the eight text
                // values are all Strings and a swapped pair would still compile.
                Command command = new Command(drawable, command_name, command_category,command_description,command_quick_ref,command_syntax,command_option,command_example,command_remarks);
                list.add(command);

                // This runs on every loop pass, so a fresh adapter is set over the growing list
                // for each row. With three rows, adapters over 1, 2 and then 3 items are set, and
                // the last one shows all three.
                ListView listView = (ListView) view.findViewById(R.id.commands_name_list_view);
                listView.setAdapter(new CommandsListAdapter(super.getContext(), list));
                // read click on a list item
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Tap feedback: the tapped row fades from 30% to full opacity over 500 ms.
                        Animation mAnimation = new AlphaAnimation(0.3f, 1.0f);
                        mAnimation.setDuration(500);
                        view.startAnimation(mAnimation);

                        // Reads the tapped row's item back through the ListView's adapter, which
                        // covers list as it stood when the adapter was last set.
                        Command item_selected = (Command) listView.getItemAtPosition(position);

                        Fragment fragment = null;
                        Bundle args = new Bundle();
                        // pass the command details to display them
                        args.putString("command_name",item_selected.getCommand_name());
                        args.putString("command_category",item_selected.getCommand_category());
                        args.putString("command_description",item_selected.getCommand_description());
                        // The quick reference is stored under "command_command_quick_ref", unlike
                        // the other keys, so the detail fragment must read that exact key.
                        args.putString("command_command_quick_ref",item_selected.getCommand_quick_ref());
                        args.putString("command_syntax",item_selected.getCommand_syntax());
                        args.putString("command_option",item_selected.getCommand_option());
                        args.putString("command_example",item_selected.getCommand_example());
                        args.putString("command_remarks",item_selected.getCommand_remarks());

                        // define fragment
                        try {
                            // Reflection calls the no-argument constructor of CommandsDetails. If
                            // that throws, the stack trace is printed and fragment stays null.
                            fragment = CommandsDetails.class.newInstance();
                            fragment.setArguments(args);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The detail fragment is added and this one hidden, rather than replaced,
                        // so this fragment's view and list stay alive. addToBackStack lets Back
                        // reverse the transaction and show the list again.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.addToBackStack(null);
                        transaction.hide(CommandsListFragment.this);

                        transaction.add(R.id.fragment_container, fragment).commit();


                    }
                });
            } while (cursor.moveToNext());
        }
        // close cursor and database to free up memory
        if (cursor != null)
            cursor.close();
        // Closing here loses nothing, because every row's text has already been copied into
        // Command objects held by list.
        dbHelper.close();
        return view;
    }
}
