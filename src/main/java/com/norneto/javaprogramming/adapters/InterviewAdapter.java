/*
 * Binds a list of InterviewQuestion objects to a RecyclerView, one interview_item row per question
 * that shows its question and answer text. onCreateViewHolder hands off to createHolder, which
 * inflates the row and wraps it in an InterviewHolder. onBindViewHolder casts the generic holder
 * and hands off to bindHolder. Because the adapter is declared without a holder type, that cast is
 * sound only while createHolder is the sole source of holders.
 */
package com.norneto.javaprogramming.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.models.InterviewQuestion;

import java.util.List;

/**
 * Adapter class for interview questions list
 */
public class InterviewAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * The list is kept by reference, so item count and binding always read the caller's current
     * contents.
     */
    private List<InterviewQuestion> interviews;

    public InterviewAdapter(Context context, List<InterviewQuestion> interviews) {
        this.interviews = interviews;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return interviews.size();
    }

    public InterviewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interview_item, parent, false);
        return new InterviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast cannot fail.
        InterviewHolder interviewHolder = (InterviewHolder) holder;
        bindHolder(interviewHolder, position);
    }

    public void bindHolder(InterviewHolder holder, int position) {
        // Throws if position is at or beyond the list size.
        InterviewQuestion interviewQuestion = interviews.get(position);
        holder.questionView.setText(interviewQuestion.getQuestion());
        holder.answerView.setText(interviewQuestion.getAnswer());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class InterviewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder so that each bind only sets text.
         */
        TextView questionView, answerView;
        LinearLayout container;

        InterviewHolder(View view) {
            super(view);
            questionView = (TextView) view.findViewById(R.id.listQue);
            answerView = (TextView) view.findViewById(R.id.listAns);
            container = (LinearLayout) view.findViewById(R.id.ll_view);
        }
    }
}
