/*
 * A question-and-answer pair, one per interview_question row read by DatabaseHelper. It is set in
 * the constructor and has no setters.
 */
package com.norneto.javaprogramming.models;

public class InterviewQuestion {

    private String question;
    private String answer;

    public InterviewQuestion(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
