/*
 * Title and description of one tutorial topic, built from a tutorial_topic row and read through
 * getters only.
 */
package com.norneto.javaprogramming.models;

public class TutorialTopic {

    private String title;
    private String description;

    public TutorialTopic(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
