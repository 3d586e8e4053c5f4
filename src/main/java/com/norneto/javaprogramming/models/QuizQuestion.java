/*
 * Holds one quiz_question row: the question text, the four option texts and the answer text. All
 * are set by the constructor and only read afterwards.
 */
package com.norneto.javaprogramming.models;

/**
 * A quiz question with four options; the answer is the text of the right option.
 */
public class QuizQuestion {

    private String question;
    private String optionA, optionB, optionC, optionD;
    private String answer;

    /**
     * The parameter order mirrors the query's columns: question, option_a to option_d, then
     * answer. A swap would show options under the wrong letter without any error.
     */
    public QuizQuestion(String question, String optionA, String optionB, String optionC, String optionD, String answer) {
        this.question = question;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }
}
