/*
 * Adapts a list of Command objects to rows built from list_item_layout, one row per list entry in
 * list order. getView reuses row views through a ViewHolder kept in the view's tag. It sets the
 * icon, name and description on every call.
 */
package com.pelviza.linuxcommanddictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CommandsListAdapter extends BaseAdapter {

    /**
     * The list is kept, not copied. Changes to it appear on the next getView, but getCount only
     * changes when the caller changes the list.
     */
    private List<Command> listCommands;
    private LayoutInflater layoutInflater;
    private Context context;

    public CommandsListAdapter(Context context, List<Command> listCommands) {
        this.context = context;
        this.listCommands = listCommands;
        layoutInflater = LayoutInflater.from(context);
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
        // The position is used as the id, so ids follow the index and shift when items are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        Command command = listCommands.get(position);

        if (convertView == null) {
            // Inflated without a parent and only when no recycled view is offered. The child views
            // are looked up once here and kept in the holder.
            convertView = layoutInflater.inflate(R.layout.list_item_layout, null);

            // Creates a ViewHolder and store references to the three children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.commandInitialIconImageView = (ImageView) convertView.findViewById(R.id.imageview_initial_common_icon);
            holder.commandNameTextView = (TextView) convertView.findViewById(R.id.textview_command_name);
            holder.commandBriefTextView = (TextView) convertView.findViewById(R.id.textview_command_brief);

            // The holder travels with the view, so a recycled view gives its child references back
            // through getTag without another findViewById.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the child views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        holder.commandInitialIconImageView.setImageDrawable(command.getCommand_initial_drawable());
        // Every field is set on each call, including a null drawable, which clears the image. A
        // recycled row therefore never keeps another command's content.
        holder.commandNameTextView.setText(command.getCommand_name());
        holder.commandBriefTextView.setText(command.getCommand_description());

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. It only caches the three child views of one
     * row.
     */
    static class ViewHolder {
        ImageView commandInitialIconImageView;
        TextView commandNameTextView;
        TextView commandBriefTextView;
    }

}
