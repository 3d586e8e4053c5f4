/*
 * Read access to the bundled SQLite file java_copy.sqlite. Each getter runs one query, maps every
 * row into a model object by column index and returns a list, which is empty when the table has no
 * rows. The helper declares version 1 and creates no tables, so the file and its tables must be in
 * place before the first query. Categories, interview questions and quiz questions come back
 * sorted by id.
 */
package com.norneto.javaprogramming.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norneto.javaprogramming.models.InterviewQuestion;
import com.norneto.javaprogramming.models.QuizQuestion;
import com.norneto.javaprogramming.models.TutorialCategory;
import com.norneto.javaprogramming.models.TutorialTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bundled database java_copy.sqlite, which the screens copy from the assets on first run.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "java_copy.sqlite";

    public DatabaseHelper(Context context) {
        // With version 1 and an empty onUpgrade, opening the file never changes its schema.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // the tables come with the bundled copy
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<TutorialCategory> getTutorialCategories() {
        List<TutorialCategory> categories = new ArrayList<>();
        // The column indexes 0 to 2 below follow this SELECT order, so reordering the columns
        // means changing the getters too.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, child_ids FROM tutorial_category ORDER BY id", null);
        while (cursor.moveToNext()) {
            TutorialCategory category = new TutorialCategory();
            category.setId(cursor.getInt(0));
            category.setName(cursor.getString(1));
            // childIds stays the raw comma-separated text, such as "7,8"; topics are not loaded
            // here.
            category.setChildIds(cursor.getString(2));
            categories.add(category);
        }
        // Only the cursor is closed; the database stays open inside the helper for later calls.
        cursor.close();
        return categories;
    }

    public List<TutorialTopic> getTopicsById(int id) {
        List<TutorialTopic> topics = new ArrayList<>();
        // This returns every row with exactly this id, in no set order. The id is bound as a
        // parameter, not spliced into the SQL.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT title, description FROM tutorial_topic WHERE id = ?", new String[]{String.valueOf(id)});
        while (cursor.moveToNext()) {
            topics.add(new TutorialTopic(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return topics;
    }

    public List<InterviewQuestion> getInterviewQuestions() {
        List<InterviewQuestion> questions = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT question, answer FROM interview_question ORDER BY id", null);
        while (cursor.moveToNext()) {
            questions.add(new InterviewQuestion(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return questions;
    }

    public List<QuizQuestion> getQuizQuestions() {
        List<QuizQuestion> questions = new ArrayList<>();
        // Index 5 is the answer column, passed last to match QuizQuestion's constructor.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT question, option_a, option_b, option_c, option_d, answer FROM quiz_question ORDER BY id", null);
        while (cursor.moveToNext()) {
            questions.add(new QuizQuestion(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return questions;
    }
}
