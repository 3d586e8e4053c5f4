/*
 * Pages through a list of QuizQuestion objects, one viewpager_item page per question showing the
 * question text and four options. instantiateItem inflates and fills a page, adds it to the
 * container and returns the page itself as its key; isViewFromObject compares by identity and
 * destroyItem removes it. Tapping an option calls markAnswer, which gives the chosen option the
 * true background on a match. Otherwise the chosen option gets the false background and the option
 * whose text equals the answer gets the true one. All four options on that page then become
 * unclickable. No choice is stored, so a page rebuilt after destroyItem starts unanswered.
 */
package com.norneto.javaprogramming.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.models.QuizQuestion;

import java.util.List;

/**
 * ViewPager adapter for quiz test page
 */
public class QuizPagerAdapter extends PagerAdapter {
 private Context context;
 /**
  * These are shared by all pages and repointed by every instantiateItem and markAnswer call, so
  * they refer to whichever page was handled last.
  */
 private TextView optionA, optionB, optionC, optionD;
 private List<QuizQuestion> questions;

 public QuizPagerAdapter(Context context, List<QuizQuestion> questions) {
     this.context = context;
     this.questions = questions;
 }

 @Override
 public void destroyItem(ViewGroup container, int pos, Object obj) {
     // The cast requires the root of viewpager_item to be a RelativeLayout; obj is the page
     // returned by instantiateItem.
     container.removeView((RelativeLayout)obj);
 }

 @Override
 public int getCount() {
     return this.questions.size();
 }

 @Override
 public Object instantiateItem(ViewGroup container, final int position) {
     LayoutInflater mLayoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     // Inflated with attachToRoot false because the page is added to the container explicitly
     // below.
     final View page = mLayoutInflater.inflate(R.layout.viewpager_item, container, false);

     TextView txtQuetion = (TextView) page.findViewById(R.id.txtQuetion);
     optionA = (TextView) page.findViewById(R.id.optA);
     optionB = (TextView) page.findViewById(R.id.optB);
     optionC = (TextView) page.findViewById(R.id.optC);
     optionD = (TextView) page.findViewById(R.id.optD);

     txtQuetion.setText(questions.get(position).getQuestion());
     optionA.setText(questions.get(position).getOptionA());
     optionB.setText(questions.get(position).getOptionB());
     optionC.setText(questions.get(position).getOptionC());
     optionD.setText(questions.get(position).getOptionD());

     // Each listener captures its own page and position, so it marks the right page even after the
     // shared option fields have moved on.
     this.optionA.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // markAnswer runs first and repoints the shared option fields at this page, so the
             // setClickable calls below disable this page's options.
             markAnswer(page, position, R.id.optA, questions.get(position).getOptionA());
             optionA.setClickable(false);
             optionB.setClickable(false);
             optionC.setClickable(false);
             optionD.setClickable(false);
         }
     });
     this.optionB.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            markAnswer(page, position, R.id.optB, questions.get(position).getOptionB());
             optionA.setClickable(false);
             optionB.setClickable(false);
             optionC.setClickable(false);
             optionD.setClickable(false);
         }
     });
     this.optionC.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            markAnswer(page, position, R.id.optC, questions.get(position).getOptionC());
             optionA.setClickable(false);
             optionB.setClickable(false);
             optionC.setClickable(false);
             optionD.setClickable(false);
         }
     });
     this.optionD.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             markAnswer(page, position, R.id.optD, questions.get(position).getOptionD());
             optionA.setClickable(false);
             optionB.setClickable(false);
             optionC.setClickable(false);
             optionD.setClickable(false);
         }
     });

     // The pager requires the page to be added here, and returning the view itself as the key is
     // what lets isViewFromObject use ==.
     container.addView(page);
     return page;
 }

 @Override
 public boolean isViewFromObject(View view, Object obj) {
     return view == obj;
 }

    /**
     * @param myQuizChooseLayout view
     * @param position position
     * @param ans_id view id
     * @param selectedAnswer selected answer
     */
    private void markAnswer(View myQuizChooseLayout, int position, int ans_id, String selectedAnswer) {
    // ans_id must be one of the four option ids on this page, or the lookup yields null.
    TextView mySelectedAnswer = ( TextView) myQuizChooseLayout.findViewById(ans_id);
    optionA = (TextView) myQuizChooseLayout.findViewById(R.id.optA);
    optionB = (TextView) myQuizChooseLayout.findViewById(R.id.optB);
    optionC = (TextView) myQuizChooseLayout.findViewById(R.id.optC);
    optionD = (TextView) myQuizChooseLayout.findViewById(R.id.optD);
    // String equals is exact, so case and spacing must match the stored answer.
    if (questions.get(position).getAnswer().equals(selectedAnswer)) {
        mySelectedAnswer.setBackgroundResource(R.drawable.bg_ans_true);

    } else {
        mySelectedAnswer.setBackgroundResource(R.drawable.bg_ans_false);
        // find correct answer and mark it
        if (optionA.getText().toString().equals(questions.get(position).getAnswer())) {
            optionA.setBackgroundResource(R.drawable.bg_ans_true);
        } else if (optionB.getText().toString().equals(questions.get(position).getAnswer())) {
            optionB.setBackgroundResource(R.drawable.bg_ans_true);
        } else if (optionC.getText().toString().equals(questions.get(position).getAnswer())) {
            optionC.setBackgroundResource(R.drawable.bg_ans_true);
        } else if (optionD.getText().toString().equals(questions.get(position).getAnswer())) {
            optionD.setBackgroundResource(R.drawable.bg_ans_true);
        }
    }
}
}
