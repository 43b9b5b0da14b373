/*
 * Holds the eight text columns of one favourite command together with the ImageView used as its
 * delete icon. The constructor sets every field at once. Each field has a plain getter and setter
 * with no checks, so any of them may hold null or be replaced independently after construction.
 */
package com.pelviza.linuxcommanddictionary;

import android.widget.ImageView;

public class FavouriteCommand {
    /**
     * Unlike the other fields, this one keeps a reference to a view, so the object stays tied to
     * whatever layout that view belongs to for as long as the object is kept.
     */
    private ImageView rubbish_icon;
    /**
     * The field names match the column names read from Linux_Commands_Table, for example
     * command_quick_ref.
     */
    private String command_name;
    private String command_category;
    private String command_description;
    private String command_quick_ref;
    private String command_syntax;
    private String command_option;
    private String command_example;
    private String command_remarks;

    /**
     * The parameters are positional and all but the first are Strings, so callers must pass them
     * in the declared order. A swapped pair compiles and stores text in the wrong field.
     */
    public FavouriteCommand(ImageView rubbish_icon, String command_name, String command_category, String command_description, String command_quick_ref, String command_syntax, String command_option, String command_example, String command_remarks) {
        this.rubbish_icon = rubbish_icon;
        this.command_name = command_name;
        this.command_category = command_category;
        this.command_description = command_description;
        this.command_quick_ref = command_quick_ref;
        this.command_syntax = command_syntax;
        this.command_option = command_option;
        this.command_example = command_example;
        this.command_remarks = command_remarks;
    }

    public ImageView getRubbish_icon() {
        return rubbish_icon;
    }

    public void setRubbish_icon(ImageView rubbish_icon) {
        this.rubbish_icon = rubbish_icon;
    }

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
