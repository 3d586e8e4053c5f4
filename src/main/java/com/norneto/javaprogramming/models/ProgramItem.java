package com.norneto.javaprogramming.models;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A program: its title, the name of its file under assets/TextFiles (description) and the path of
 * that file (content). Items compare by value, so a stored favourite matches a fresh one.
 */
public class ProgramItem implements Serializable {

    private String title;
    private String description;
    private String content;
    private boolean removable;

    public ProgramItem(String title, String description, String content, boolean removable) {
        this.title = title;
        this.description = description;
        this.content = content;
        this.removable = removable;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public boolean isRemovable() {
        return removable;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ProgramItem && Arrays.equals(values(), ((ProgramItem) obj).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    private Object[] values() {
        return new Object[]{title, description, content, removable};
    }
}
