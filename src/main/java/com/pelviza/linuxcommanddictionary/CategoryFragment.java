/*
 * Shows the fragment_category layout as ten tappable category rows and opens a
 * CommandsListFragment for the row the user taps. Every row listener runs the same steps. It
 * builds a Bundle holding the row's category text under "command_category" and creates the list
 * fragment by reflection. It then hides this fragment and adds the new one into fragment_container
 * in a back-stacked transaction. newInstance and onCreate only pass two optional strings through
 * the arguments bundle, and no row logic reads them.
 */
package com.pelviza.linuxcommanddictionary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CategoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CategoryFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys for the two strings newInstance puts in the arguments bundle. onCreate reads them back
     * with the same keys, so both places must change together.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreate from the arguments. They stay null when the fragment was made with the bare
     * constructor and no bundle was attached.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework rebuilds fragments through this no-argument constructor after a configuration
     * change or process restore. Anything the fragment needs must therefore travel in the
     * arguments bundle, as newInstance does, not in constructor parameters.
     */
    public CategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CategoryFragment.
     */
    public static CategoryFragment newInstance(String param1, String param2) {
        // The arguments are attached before the fragment is returned, so they are in place before
        // it is added and are kept when the framework recreates it. A null param is stored as null
        // and comes back as null in onCreate.
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no bundle was ever set, for example after plain
        // construction. In that case both fields keep null instead of the call throwing.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);

        // The same pattern repeats for ten rows, from Disk Partition down to User Permission and
        // Directory. Only the row id and the category text differ, so a new category needs a row
        // in the layout plus one more block like this.
        LinearLayout disk_partition_row = (LinearLayout) rootView.findViewById(R.id.disk_partition_row);
        disk_partition_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                // The category text is the only data handed to the list fragment, under the key
                // "command_category". CommandsDetails reads the same key name from its own
                // arguments.
                String command_category = "Disk Partition";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    // Class.newInstance calls the public no-argument constructor by reflection and
                    // can throw checked reflective exceptions, which is why this sits in a try
                    // block. The arguments are set right after creation, before any transaction
                    // attaches the fragment.
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    // A failed creation is only printed to the log. The fragment variable then
                    // keeps the null it was initialised with.
                    e.printStackTrace();
                }
                // The list fragment is added on top and this fragment is hidden instead of
                // replaced. This fragment's view therefore stays alive and is simply shown again
                // later, with no need to rebuild it.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Because the transaction is on the back stack, pressing Back reverses it: the
                // list fragment is removed and this fragment is shown again. addToBackStack must
                // be called before commit.
                fragmentTransaction.addToBackStack(null);
                // Inside the anonymous listener plain this means the listener, so the fragment has
                // to be named as CategoryFragment.this.
                fragmentTransaction.hide(CategoryFragment.this);
                // commit schedules the transaction to run on the main thread rather than applying
                // it at once. Steps queued on the transaction before this call all take effect
                // together.
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "File and Write Operations".
        LinearLayout file_and_write_oprtations_row = (LinearLayout) rootView.findViewById(R.id.file_and_write_oprtations_row);
        file_and_write_oprtations_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "File and Write Operations";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "Finding and Locating Files".
        LinearLayout finding_and_locating_files_row = (LinearLayout) rootView.findViewById(R.id.finding_and_locating_files_row);
        finding_and_locating_files_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "Finding and Locating Files";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "Internet and Networking".
        LinearLayout internet_and_networking_row = (LinearLayout) rootView.findViewById(R.id.internet_and_networking_row);
        internet_and_networking_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "Internet and Networking";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "Linux Utility".
        LinearLayout linux_utility_row = (LinearLayout) rootView.findViewById(R.id.linux_utility_row);
        linux_utility_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "Linux Utility";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "Package Management".
        LinearLayout package_management_row = (LinearLayout) rootView.findViewById(R.id.package_management_row);
        package_management_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "Package Management";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "Service and Process".
        LinearLayout service_and_process_row = (LinearLayout) rootView.findViewById(R.id.service_and_process_row);
        service_and_process_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "Service and Process";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "Shell Commands".
        LinearLayout shell_commands_row = (LinearLayout) rootView.findViewById(R.id.shell_commands_row);
        shell_commands_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "Shell Commands";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "Terminal Operations".
        LinearLayout terminal_operations_row = (LinearLayout) rootView.findViewById(R.id.terminal_operations_row);
        terminal_operations_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "Terminal Operations";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // Same steps as the Disk Partition row, passing "User Permission and Directory". This is
        // the last row wired here.
        LinearLayout user_permission_and_directory_row = (LinearLayout) rootView.findViewById(R.id.user_permission_and_directory_row);
        user_permission_and_directory_row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment commands_list_fragment = null;
                Bundle args = null;

                String command_category = "User Permission and Directory";
                args = new Bundle();
                args.putString("command_category", command_category);
                try {
                    commands_list_fragment = CommandsListFragment.class.newInstance();

                    //Set the bundle data (arguments) to the fragment
                    commands_list_fragment.setArguments(args);
                }catch (Exception e){
                    e.printStackTrace();
                }
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.hide(CategoryFragment.this);
                fragmentTransaction.add(R.id.fragment_container, commands_list_fragment).commit();
            }
        });

        // The listeners hold CategoryFragment.this, so each one hides whichever fragment instance
        // created this view.
        return rootView;
    }
}
