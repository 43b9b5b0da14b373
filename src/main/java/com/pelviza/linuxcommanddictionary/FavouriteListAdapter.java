/*
 * Supplies the rows of the favourites list, where each row shows a Command's name and description
 * beside a rubbish icon. The constructor opens both the main command database and the separate
 * favourites database and keeps them in fields for the adapter's lifetime. Tapping the icon clears
 * the command's favourite flag in the main database and deletes its row from the favourites
 * database. It then plays the row's slide-out animation and, when that ends, removes the command
 * from the list this adapter was given and redraws.
 */
package com.pelviza.linuxcommanddictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Class required to setup details of Favourite ListView Items.
 * The Class hold List<Command> object to extract details of
 * Command Dictionary content when inflating the item views.
 *
 */

public class FavouriteListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * This is the caller's own list rather than a copy, so removals made by the click handler
     * change it for the caller too.
     */
    private List<Command> listCommands;
    private Context context;
    
    // database related variables
    private DatabaseHelper dbHelper = null;
    private FavouriteDB favouriteDB = null;

    /**
     * Both helpers are created and opened here so the click handlers can write immediately.
     * createDatabase copies each bundled file from assets only when it is missing.
     */
    public FavouriteListAdapter(Context context, List<Command> listCommands) {
        this.context = context;
        this.listCommands = listCommands;
        layoutInflater = LayoutInflater.from(context);

    	
        // open database before can get record
        dbHelper = new DatabaseHelper(context);
        dbHelper.createDatabase();
        dbHelper.openDataBase();

        // open database before can remove from favourite db
        favouriteDB = new FavouriteDB(context);
        favouriteDB.createDatabase();
        favouriteDB.openDataBase();
    }

    @Override
    public int getCount() {
        return listCommands.size();
    }

    @Override
    public Object getItem(int position) {
        return listCommands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift down by one for every row after a removed
        // one.
        return position;
    }

    /**
     * Caches the row's three child views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        ImageView rubbishIconImageView;
        TextView commandNameTextView;
        TextView commandBriefTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final Command command = listCommands.get(position);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.favourite_item_list, null);
            holder = new ViewHolder();
            holder.rubbishIconImageView = (ImageView) convertView.findViewById(R.id.rubbish_icon);
            holder.commandNameTextView = (TextView) convertView.findViewById(R.id.textview_favourite_command_name);
            holder.commandBriefTextView = (TextView) convertView.findViewById(R.id.textview_favourite_command_brief);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Looked up on every call because it is not cached in the holder. It is the view the
        // slide-out animation runs on.
        final RelativeLayout target_animate_item = (RelativeLayout)convertView.findViewById(R.id.favourite_item_holder);
        // The listener is set on every call, replacing any listener left on a recycled row, so it
        // always captures this position's command.
        holder.rubbishIconImageView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // remove from dbHelper
                dbHelper.removeFromFavourite(command.getCommand_name());
                // remove from favouriteDB
                favouriteDB.removeFromFavourite(command.getCommand_name());
                Animation mAnimation = new AlphaAnimation(0.3f, 1.0f);
                mAnimation.setDuration(500);
                v.startAnimation(mAnimation);

                // slide out animation
                Animation animationSlideOut = AnimationUtils.loadAnimation(context,R.anim.slide_out);
                // The row's command is dropped from the list only after the slide-out ends, so an
                // earlier removal cannot shift it; notifyDataSetChanged then redraws the list.
                animationSlideOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // remove data from list
                        listCommands.remove(command);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The whole row slides out while the icon flashes. The toast below appears
                // straight away, before the slide finishes.
                target_animate_item.startAnimation(animationSlideOut);

                // Popup toast to notify user
                Toast.makeText(context,"Removed \"" + command.getCommand_name()+"\" from My Favourite Command List~~~",Toast.LENGTH_LONG).show();
            }
        });
        // The text is set on every call, because a recycled row would otherwise still show the
        // previous command.
        holder.commandNameTextView.setText(command.getCommand_name());
        holder.commandBriefTextView.setText(command.getCommand_description());

        return convertView;
    }

}
