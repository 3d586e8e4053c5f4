/*
 * Mutable holder for a category row plus its topics, filled through setters.
 */
package com.norneto.javaprogramming.models;

import java.util.List;

/**
 * A tutorial category: its topics are listed by id in childIds, comma-separated.
 */
public class TutorialCategory {

    private int id;
    private String name;
    /**
     * Raw text such as "7,8", listing topic ids in the order they should appear.
     */
    private String childIds;
    /**
     * This stays null until setTopics is called; DatabaseHelper.getTutorialCategories leaves it
     * unset.
     */
    private List<TutorialTopic> topics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChildIds() {
        return childIds;
    }

    public void setChildIds(String childIds) {
        this.childIds = childIds;
    }

    public List<TutorialTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<TutorialTopic> topics) {
        this.topics = topics;
    }
}
