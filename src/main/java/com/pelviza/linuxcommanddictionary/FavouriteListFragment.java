package com.pelviza.linuxcommanddictionary;

import android.database.Cursor;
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
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FavouriteListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FavouriteListFragment extends Fragment {

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    // Database variables
    private DatabaseHelper dbHelper = null;
    private Cursor c_command = null;
    private FavouriteDB favouriteDB = null;
    private Cursor c_favourite = null;

    // Variables to store name, category, description, quick reference, syntax, option, example and remarks
    String command_name, command_category, command_description, command_quick_ref, command_syntax, command_option, command_example, command_remarks;
    // create a 'list' for 'Command' objects obtained from the SqLite
    List<Command> list;
    private FavouriteListAdapter adapter = null;

    /**
     * Android recreates fragments through this no-argument constructor, so state must come from
     * the arguments Bundle, not from constructor parameters.
     */
    public FavouriteListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FavouriteListFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static FavouriteListFragment newInstance(String param1, String param2) {
        // Values passed here survive recreation because they are stored in the arguments Bundle.
        FavouriteListFragment fragment = new FavouriteListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        MainActivity.currentFragment = FavouriteListFragment.class;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_favourite_list, container, false);

        // Create the list for Command objects
        list = new ArrayList<>();

        // Load Commands.db
        dbHelper = new DatabaseHelper(super.getContext());
        dbHelper.createDatabase();
        // Each database is created before it is opened, and both are reopened on every
        // onCreateView.
        dbHelper.openDataBase();

        // Load Favourite.db
        favouriteDB = new FavouriteDB(super.getContext());
        favouriteDB.createDatabase();
        favouriteDB.openDataBase();

        // Load data from Favourite_Commands SqLite db into Cursor Object
        c_favourite = favouriteDB.getCommandsDetails();

        // Check whether cursor object returned from favouriteDB.getCommandsDetails() is empty
        if (c_favourite != null && c_favourite.moveToFirst()) {
            // moveToFirst already points at the first row, so the do-while reads that row before
            // moveToNext advances the cursor.
            do {
                // Get Command details from SqLite db
                command_name = c_favourite.getString(c_favourite.getColumnIndexOrThrow("command_name"));
                command_category = c_favourite.getString(c_favourite.getColumnIndexOrThrow("command_category"));
                command_description = c_favourite.getString(c_favourite.getColumnIndexOrThrow("command_description"));
                command_quick_ref = c_favourite.getString(c_favourite.getColumnIndexOrThrow("command_quick_ref"));
                command_syntax = c_favourite.getString(c_favourite.getColumnIndexOrThrow("command_syntax"));
                command_option = c_favourite.getString(c_favourite.getColumnIndexOrThrow("command_option"));
                command_example = c_favourite.getString(c_favourite.getColumnIndexOrThrow("command_example"));
                command_remarks = c_favourite.getString(c_favourite.getColumnIndexOrThrow("command_remarks"));

                // Create a 'Command' object constructed using the above information
                Command command = new Command(command_name, command_category, command_description, command_quick_ref, command_syntax, command_option, command_example, command_remarks);
                // list keeps the cursor's row order, which is the order shown on screen.
                list.add(command); // add the 'command' object previously constructed to the 'list' object

                // Every row sets a fresh adapter over the same growing list, so the adapter set
                // for the last row shows every favourite, in cursor order.
                ListView listView = (ListView) rootView.findViewById(R.id.favourite_commands_name_list_view);
                // apply the adapter on the listView
                listView.setAdapter(new FavouriteListAdapter(super.getContext(), list));
                // works when listItem is clicked
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Animation during ListItem getting clicked
                        Animation fadeIn = new AlphaAnimation(0.3f, 1.0f);
                        // The clicked row fades from 30% to full opacity over 500 ms.
                        fadeIn.setDuration(500);
                        view.startAnimation(fadeIn);

                        // The clicked position indexes into list, so the item is always one of the
                        // Command objects built above.
                        Command command = (Command) listView.getItemAtPosition(position); // obtain the corresponding object from the listView's clicked-position , and store it in 'command' object
                        // Get Command information (from Object) to 'Bundle' object before passing
                        Bundle bundle = new Bundle();
                        bundle.putString("command_name", command.getCommand_name());
                        bundle.putString("command_category", command.getCommand_category());
                        bundle.putString("command_description", command.getCommand_description());
                        // This key differs from the column name, and CommandsDetails must read
                        // this exact key to get the quick reference.
                        bundle.putString("command_command_quick_ref", command.getCommand_quick_ref());
                        bundle.putString("command_syntax", command.getCommand_syntax());
                        bundle.putString("command_option", command.getCommand_option());
                        bundle.putString("command_example", command.getCommand_example());
                        bundle.putString("command_remarks", command.getCommand_remarks());

                        // Launch CommandDetails Fragment
                        Fragment fragment = null;
                        try {
                            fragment = CommandsDetails.class.newInstance();
                            fragment.setArguments(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                        // add open transition at fragment
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        // Going back reverses the whole transaction, removing the details fragment
                        // and showing the list again.
                        fragmentTransaction.addToBackStack(null);

                        // The list is hidden rather than replaced, so it and its adapter stay
                        // alive under the details fragment.
                        fragmentTransaction.hide(FavouriteListFragment.this); // hide the current fragment
                        fragmentTransaction.add(R.id.fragment_container, fragment).commit(); // open the 'command_details' fragment
                    }
                });
            } while (c_favourite.moveToNext()); // loop the process till all the commands listed in favourite_command SqLite db is fetched.
        } else {
            // Display message in relative_layout when SqLite db is empty
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.empty_item_holder);
            // The empty-state holder is shown only when the cursor is null or has no rows.
            relativeLayout.setVisibility(View.VISIBLE);
        }

        // Close the cursor instance and both databases
        c_favourite.close();
        dbHelper.close();
        favouriteDB.close();
        return rootView;
    }
}
