/*
 * Shows tutorial categories as expandable groups, with each category's topics as the child rows
 * beneath it. Group rows show the category id and name, plus an indicator image that is turned
 * upside down while the group is expanded. Child rows show the topic title. Row views are inflated
 * only when no recycled convertView is passed in, and otherwise reused. Group and child ids are
 * simply their positions.
 */
package com.norneto.javaprogramming.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norneto.javaprogramming.R;
import com.norneto.javaprogramming.models.TutorialCategory;
import com.norneto.javaprogramming.models.TutorialTopic;

import java.util.ArrayList;
import java.util.List;

public class ExpandableQuizAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list appear here after notifyDataSetChanged.
     */
    private List<TutorialCategory> groups = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * These hold the position from the previous getGroupId or getChildId call, with -1 meaning
     * none is recorded; only the group value is read, in a log line.
     */
    private int lastGroupPosition = -1, lastChildPosition =-1;

    public ExpandableQuizAdapter(Context context,  List<TutorialCategory> list) {
        this.context = context;
        this.groups = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public  Object getChild(int groupPosition,int childPosition) {
        // Expects positions below getGroupCount and getChildrenCount; list access throws
        // IndexOutOfBoundsException otherwise.
        return groups.get(groupPosition).getTopics().get(childPosition);
    }

    @Override
    public  long getChildId(int groupPosition,int childPosition)  {
        if(lastChildPosition!=childPosition) {
            lastChildPosition = childPosition;
        }
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition,int childPosition, boolean isLastChild,View convertView,ViewGroup parent) {
        TutorialTopic topic = groups.get(groupPosition).getTopics().get(childPosition);
        String child_topic = topic.getTitle();

        if (convertView == null) {
            // Inflated with attachToRoot false because the list view attaches the returned row
            // itself.
            convertView = inflater.inflate(R.layout.child_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.expandedListItem);
        textView.setText(child_topic);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose topics are null counts as having zero children, so it still shows as a
        // group that expands to nothing.
        if(groups.get(groupPosition).getTopics()!= null) {
            return groups.get(groupPosition).getTopics().size();
        } else {
            return 0;
        }
    }

    @Override
    public  Object getGroup(int groupPosition) {
        Log.i("Parent",groupPosition+"=  getGroup ");
        return groups.get(groupPosition);
    }

    @Override
    public  int getGroupCount() {
        return groups.size();
    }

    @Override
    public  long getGroupId(int groupPosition) {
        // The log shows the position stored by the previous call before it is overwritten.
        Log.i("Parent",groupPosition+"=  getGroupId "+lastGroupPosition);
        lastGroupPosition = groupPosition;
        // Position 0 is stored as -1; for example, calls for groups 2 then 0 then 1 log previous
        // values 2, -1.
        if(lastGroupPosition==0){
            lastGroupPosition=-1;
        }
        return groupPosition;
    }

    @Override
    public  View getGroupView(int groupPosition,boolean isExpanded,View convertView,ViewGroup parent) {
        TutorialCategory topic = groups.get(groupPosition);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_item, parent, false);
        }

        ((ImageView) convertView.findViewById(R.id.indicator)).setRotation(isExpanded?180f:0f);

        TextView textView = (TextView) convertView.findViewById(R.id.listTitle);

        // For id 3 and name Loops this gives "3.  Loops", with two spaces after the dot.
        String cat = topic.getId() +".  "+  topic.getName() ;

        textView.setText(cat);
        return convertView;
    }

    @Override
    public  void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public  boolean hasStableIds() {
        // Returning true tells the list that an id keeps naming the same item, which here rests on
        // positions not shifting.
        return true;
    }

    @Override
    public  boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public  boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
