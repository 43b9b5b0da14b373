/*
 * Holds one command's text fields plus an optional round initial icon, with a plain getter and
 * setter for each. CommandsListAdapter reads the drawable, name and description to fill a list
 * row. The other text fields ride along unused by that adapter.
 */
package com.pelviza.linuxcommanddictionary;

import com.amulyakhare.textdrawable.TextDrawable;

public class Command{
    /**
     * May be null. The second constructor leaves it null, and the adapter passes it straight to
     * setImageDrawable.
     */
    private TextDrawable command_initial_drawable;
    private String command_name;
    private String command_category;
    private String command_description;
    private String command_quick_ref;
    private String command_syntax;
    private String command_option;
    private String command_example;
    private String command_remarks;

    /**
     * Stores every value as given, with no null checks or trimming. Callers decide what an absent
     * field holds.
     */
    public Command(TextDrawable command_initial_drawable, String command_name, String command_category, String command_description, String command_quick_ref, String command_syntax, String command_option, String command_example, String command_remarks) {
        this.command_initial_drawable = command_initial_drawable;
        this.command_name = command_name;
        this.command_category = command_category;
        this.command_description = command_description;
        this.command_quick_ref = command_quick_ref;
        this.command_syntax = command_syntax;
        this.command_option = command_option;
        this.command_example = command_example;
        this.command_remarks = command_remarks;
    }

    /**
     * Builds a command without an icon: the drawable starts null and can be supplied later through
     * setCommand_initial_drawable. Until then a list row bound to it shows no image.
     */
    public Command(String command_name, String command_category, String command_description, String command_quick_ref, String command_syntax, String command_option, String command_example, String command_remarks) {
        this.command_initial_drawable = null;
        this.command_name = command_name;
        this.command_category = command_category;
        this.command_description = command_description;
        this.command_quick_ref = command_quick_ref;
        this.command_syntax = command_syntax;
        this.command_option = command_option;
        this.command_example = command_example;
        this.command_remarks = command_remarks;
    }

    public TextDrawable getCommand_initial_drawable() {
        return command_initial_drawable;
    }

    /**
     * Replaces the icon on this instance only. An adapter that already drew the row shows the
     * change on its next getView call for that position.
     */
    public void setCommand_initial_drawable(TextDrawable command_initial_drawable) {
        this.command_initial_drawable = command_initial_drawable;
    }

    /**
     * Name shown in the list row's main text and the usual value to search or compare by.
     */
    public String getCommand_name() {
        return command_name;
    }

    public void setCommand_name(String command_name) {
        this.command_name = command_name;
    }

    public String getCommand_category() {
        return command_category;
    }

    public void setCommand_category(String command_category) {
        this.command_category = command_category;
    }

    /**
     * Also used by the adapter as the brief line under the name.
     */
    public String getCommand_description() {
        return command_description;
    }

    public void setCommand_description(String command_description) {
        this.command_description = command_description;
    }

    public String getCommand_quick_ref() {
        return command_quick_ref;
    }

    public void setCommand_quick_ref(String command_quick_ref) {
        this.command_quick_ref = command_quick_ref;
    }

    public String getCommand_syntax() {
        return command_syntax;
    }

    public void setCommand_syntax(String command_syntax) {
        this.command_syntax = command_syntax;
    }

    public String getCommand_option() {
        return command_option;
    }

    public void setCommand_option(String command_option) {
        this.command_option = command_option;
    }

    public String getCommand_example() {
        return command_example;
    }

    public void setCommand_example(String command_example) {
        this.command_example = command_example;
    }

    public String getCommand_remarks() {
        return command_remarks;
    }

    public void setCommand_remarks(String command_remarks) {
        this.command_remarks = command_remarks;
    }
}
