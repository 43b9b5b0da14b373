/*
 * Shows the full entry for one command, looked up by the "command_name" argument, and lets the
 * user star or unstar it. onCreateView opens the command database and reads one cursor row into
 * strings. It loads the five text sections into zoomable web views, wires each title row to toggle
 * its section and marks empty sections as N/A. The star listener flips a field and writes the
 * change to both the command database and the favourite database. Both databases stay open while
 * the view exists and are closed in onDestroyView.
 */
package com.pelviza.linuxcommanddictionary;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CommandsDetails#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommandsDetails extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys for the factory parameters. onCreateView reads different keys, "command_name" and
     * "command_category", from the same arguments bundle.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    //Create a handler to the columns in the command details database
    Cursor c1;
    /**
     * Created and opened in every onCreateView and closed in onDestroyView. The star listener may
     * use it only while the view exists.
     */
    DatabaseHelper dbHelper;
    /**
     * Opened and closed alongside dbHelper. Only the star listener writes to it.
     */
    FavouriteDB favouriteDB;
    Cursor c_favourite;
    /**
     * Kept as a field rather than a local because the anonymous star listener reassigns it, and
     * captured locals must stay effectively final.
     */
    boolean favourite_boolean;

    public CommandsDetails() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommandsDetails.
     */
    public static CommandsDetails newInstance(String param1, String param2) {
        // Sets only param1 and param2. The command name and category that onCreateView needs have
        // to be added to the arguments separately.
        CommandsDetails fragment = new CommandsDetails();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Writes this class into MainActivity's static currentFragment every time a view is
        // created for this fragment.
        MainActivity.currentFragment = CommandsDetails.class;
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_commands_details, container, false);

        //Get the arguments from previous Fragment
        final Bundle intent_variable_data = getArguments();

        //Create and open the command database
        dbHelper = new DatabaseHelper(super.getContext());
        // createDatabase is called before openDataBase, and the same order is used for FavouriteDB
        // below. New helper objects are built on each view creation.
        dbHelper.createDatabase();
        dbHelper.openDataBase();

        //Initialize Cursor
        final String command_name = intent_variable_data.getString("command_name");
        c1 = dbHelper.getCommandsDetails(command_name);

        // Only the first row is read. The name must match a row; if the cursor is empty, the
        // column reads below throw.
        c1.moveToFirst();

        //Create and open the favourite database
        favouriteDB = new FavouriteDB(super.getContext());
        favouriteDB.createDatabase();
        favouriteDB.openDataBase();

        // Comes from the arguments rather than the cursor. It feeds the title text and the
        // favourite insert.
        final String command_category = intent_variable_data.getString("command_category");

        //get the information
        final String command_description = c1.getString(c1.getColumnIndexOrThrow("command_description")).replace("\"\"", "\"");
        // Each text column has doubled quotes collapsed, so a stored value of echo ""hi"" becomes
        // echo "hi". getColumnIndexOrThrow throws IllegalArgumentException if the column name is
        // absent.
        final String command_quick_ref = c1.getString(c1.getColumnIndexOrThrow("command_quick_ref")).replace("\"\"", "\"");
        final String command_syntax = c1.getString(c1.getColumnIndexOrThrow("command_syntax")).replace("\"\"", "\"");
        final String command_option = c1.getString(c1.getColumnIndexOrThrow("command_option")).replace("\"\"", "\"");
        final String command_example = c1.getString(c1.getColumnIndexOrThrow("command_example")).replace("\"\"", "\"");
        final String command_remarks = c1.getString(c1.getColumnIndexOrThrow("command_remarks")).replace("\"\"", "\"");
        // Only the stored value 1 counts as a favourite. Zero or any other integer shows the blank
        // star. The star listener reads and flips this field, so the state carries across
        // repeated clicks.
        favourite_boolean = (c1.getInt(c1.getColumnIndexOrThrow("favourite_boolean")) == 1);

        TextView command_category_title_textview = (TextView) rootView.findViewById(R.id.command_category_title_textview);
        command_category_title_textview.setText("Category: " + command_category);

        // Final so the star listener further down can change its image.
        final ImageView favourite_boolean_imageview = (ImageView) rootView.findViewById(R.id.star_add_remove_favourite);

        TextView command_name_textview = (TextView) rootView.findViewById(R.id.command_name_content);

        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden. Quick reference is
        // the one section left visible at start; the other four start GONE.
        final TouchyWebView command_quick_ref_webview = (TouchyWebView) rootView.findViewById(R.id.command_quick_ref_content);
        command_quick_ref_webview.getSettings().setSupportZoom(true);
        command_quick_ref_webview.getSettings().setBuiltInZoomControls(true);
        command_quick_ref_webview.getSettings().setDisplayZoomControls(false);

        final TouchyWebView command_syntax_webview = (TouchyWebView) rootView.findViewById(R.id.command_syntax_content);
        command_syntax_webview.getSettings().setSupportZoom(true);
        command_syntax_webview.getSettings().setBuiltInZoomControls(true);
        command_syntax_webview.getSettings().setDisplayZoomControls(false);
        command_syntax_webview.setVisibility(View.GONE);

        final TouchyWebView command_option_webview = (TouchyWebView) rootView.findViewById(R.id.command_option_content);
        command_option_webview.getSettings().setSupportZoom(true);
        command_option_webview.getSettings().setBuiltInZoomControls(true);
        command_option_webview.getSettings().setDisplayZoomControls(false);
        command_option_webview.setVisibility(View.GONE);

        final TouchyWebView command_example_webview = (TouchyWebView) rootView.findViewById(R.id.command_example_content);
        command_example_webview.getSettings().setSupportZoom(true);
        command_example_webview.getSettings().setBuiltInZoomControls(true);
        command_example_webview.getSettings().setDisplayZoomControls(false);
        command_example_webview.setVisibility(View.GONE);

        final TouchyWebView command_remarks_webview = (TouchyWebView) rootView.findViewById(R.id.command_remarks_content);
        command_remarks_webview.getSettings().setSupportZoom(true);
        command_remarks_webview.getSettings().setBuiltInZoomControls(true);
        command_remarks_webview.getSettings().setDisplayZoomControls(false);
        command_remarks_webview.setVisibility(View.GONE);

        // Title rows for the three sections that may be N/A. Their listeners are attached first
        // and then turned off below when the text is N/A.
        final LinearLayout command_option_linearlayout = (LinearLayout) rootView.findViewById(R.id.command_option_title);
        final LinearLayout command_example_linearlayout = (LinearLayout) rootView.findViewById(R.id.command_example_title);
        final LinearLayout command_remarks_linearlayout = (LinearLayout) rootView.findViewById(R.id.command_remarks_title);

        LinearLayout command_quick_ref_linearlayout = (LinearLayout) rootView.findViewById(R.id.command_quick_ref_title);
        command_quick_ref_linearlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // isShown is true only when this view and all its ancestors are visible. Each
                // click therefore hides a shown section and shows a hidden one.
                command_quick_ref_webview.setVisibility(command_quick_ref_webview.isShown() ? View.GONE : View.VISIBLE);
            }
        });

        LinearLayout command_syntax_linearlayout = (LinearLayout) rootView.findViewById(R.id.command_syntax_title);
        command_syntax_linearlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                command_syntax_webview.setVisibility(command_syntax_webview.isShown() ? View.GONE : View.VISIBLE);
            }
        });

        command_option_linearlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                command_option_webview.setVisibility(command_option_webview.isShown() ? View.GONE : View.VISIBLE);
            }
        });

        command_example_linearlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                command_example_webview.setVisibility(command_example_webview.isShown() ? View.GONE : View.VISIBLE);
            }
        });

        command_remarks_linearlayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                command_remarks_webview.setVisibility(command_remarks_webview.isShown() ? View.GONE : View.VISIBLE);
            }
        });

        // The starting icon matches the stored flag. From here on the listener keeps the icon and
        // the field in step.
        if (favourite_boolean){
            favourite_boolean_imageview.setImageResource(R.drawable.ic_star_yellow);
        }else{
            favourite_boolean_imageview.setImageResource(R.drawable.ic_star_blank);
        }

        // Passed to loadDataWithBaseURL. With a null base URL the page loads under about:blank.
        String mimeType = "text/html";
        String encoding = "UTF-8";

        // API 24 and above use the fromHtml overload that takes a mode flag, and older versions
        // use the one-argument form. Only the name conversion differs; the web view loads are the
        // same in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            command_name_textview.setText(Html.fromHtml(command_name, Html.FROM_HTML_MODE_LEGACY));
            command_quick_ref_webview.loadDataWithBaseURL(null, command_quick_ref, mimeType, encoding, null);
            command_syntax_webview.loadDataWithBaseURL(null, command_syntax, mimeType, encoding, null);
            command_option_webview.loadDataWithBaseURL(null, command_option, mimeType, encoding, null);
            command_example_webview.loadDataWithBaseURL(null, command_example, mimeType, encoding, null);
            command_remarks_webview.loadDataWithBaseURL(null, command_remarks, mimeType, encoding, null);
        }else{
            command_name_textview.setText(Html.fromHtml(command_name));
            command_quick_ref_webview.loadDataWithBaseURL(null, command_quick_ref, mimeType, encoding, null);
            command_syntax_webview.loadDataWithBaseURL(null, command_syntax, mimeType, encoding, null);
            command_option_webview.loadDataWithBaseURL(null, command_option, mimeType, encoding, null);
            command_example_webview.loadDataWithBaseURL(null, command_example, mimeType, encoding, null);
            command_remarks_webview.loadDataWithBaseURL(null, command_remarks, mimeType, encoding, null);
        }

        // Compared case-insensitively, so "n/a" matches too. setClickable(false) has to come after
        // setOnClickListener above, because attaching a listener makes the view clickable again.
        if (command_option.equalsIgnoreCase("N/A")){
            command_option_linearlayout.setClickable(false);
            TextView command_option_title_textview = (TextView) rootView.findViewById(R.id.command_option_title_textview);
            command_option_title_textview.setText("Options: N/A");
            ImageView command_option_expandable = (ImageView) rootView.findViewById(R.id.command_option_expandable);
            command_option_expandable.setVisibility(View.INVISIBLE);
        }

        // Same N/A handling as Options, applied to Examples.
        if (command_example.equalsIgnoreCase("N/A")){
            command_example_linearlayout.setClickable(false);
            TextView command_example_title_textview = (TextView) rootView.findViewById(R.id.command_example_title_textview);
            command_example_title_textview.setText("Examples: N/A");
            ImageView command_example_expandable = (ImageView) rootView.findViewById(R.id.command_example_expandable);
            command_example_expandable.setVisibility(View.INVISIBLE);
        }

        // Same N/A handling as Options, applied to Remarks.
        if (command_remarks.equalsIgnoreCase("N/A")){
            command_remarks_linearlayout.setClickable(false);
            TextView command_remarks_title_textview = (TextView) rootView.findViewById(R.id.command_remarks_title_textview);
            command_remarks_title_textview.setText("Remarks: N/A");
            ImageView command_remarks_expandable = (ImageView) rootView.findViewById(R.id.command_remarks_expandable);
            command_remarks_expandable.setVisibility(View.INVISIBLE);
        }

        //Star Image to update the favourite status
        favourite_boolean_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is flipped first, then the icon, then both stores. Removal passes only
                // the name, while adding passes every text field so the favourite database holds
                // its own copy of the entry.
                if (favourite_boolean){
                    favourite_boolean = false;
                    favourite_boolean_imageview.setImageResource(R.drawable.ic_star_blank);
                    dbHelper.removeFromFavourite(command_name);
                    favouriteDB.removeFromFavourite(command_name);
                    // Shown for the long duration with the command name in quotes, for example
                    // Removed "ls" from My Favourite Command List~~~.
                    Toast.makeText(getContext(), "Removed " + "\"" + command_name + "\"" + " from My Favourite Command List~~~", Toast.LENGTH_LONG).show();
                }else{
                    favourite_boolean = true;
                    favourite_boolean_imageview.setImageResource(R.drawable.ic_star_yellow);
                    dbHelper.addToFavourite(command_name);
                    favouriteDB.insertToFavourite(command_name, command_category, command_description, command_quick_ref, command_syntax, command_option, command_example, command_remarks);
                    Toast.makeText(getContext(), "Added " + "\"" + command_name + "\"" + " to My Favourite Command List~~~", Toast.LENGTH_LONG).show();
                }
            }
        });

        //close cursor
        c1.close();

        // The cursor is closed just above. The listeners only use the strings already copied out
        // of it, so they keep working.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the opens in onCreateView. A later onCreateView makes fresh helper objects
        // instead of reopening these.
        super.onDestroyView();
        // the star's databases are opened again with the next view
        dbHelper.close();
        favouriteDB.close();
    }
}
