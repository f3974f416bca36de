/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. Every position lookup goes through _Groups to get the title and then through
 * _DataGroups, so each title must be a key in the map. Group rows reuse convertView when one is
 * given. Every group except position 0 shows an up or down arrow and a child count. Turkish or
 * English labels are chosen from the default locale's language on each bind. Child rows show the
 * child string with a right arrow.
 */
package com.melnovia.metincabioglu.socialstatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Used only to get the layout inflater service when a row has to be inflated.
	 */
	private final Context _Context;
    /**
     * The order of this list defines group positions; position 0 is drawn as a plain header row.
     */
    private List<String> _Groups;
    /**
     * Keyed by group title; the order of each value list gives the child positions in that group.
     */
    private HashMap<String, List<String>> _DataGroups;
     
	public MyAdapter(Context context, List<String> groups, HashMap<String, List<String>> list) {
        // The lists are stored by reference, not copied, so the adapter reads whatever they hold
        // when the list asks.
        this._Context = context;
        this._Groups = groups;
        this._DataGroups = list;
    }
	
    @Override
    public int getGroupCount() {
        return this._Groups.size();
    }
 
    @Override
    public int getChildrenCount(int GroupPosition) {
        // The group's title is the map key: position 2 reads the title at index 2, then the size
        // of its child list.
        return this._DataGroups.get(this._Groups.get(GroupPosition)).size();
    }
 
    @Override
    public Object getGroup(int GroupPosition) {
        return this._Groups.get(GroupPosition);
    }
 
    @Override
    public Object getChild(int GroupPosition, int CategoryPosition) {
        return this._DataGroups.get(this._Groups.get(GroupPosition)).get(CategoryPosition);
    }
 
    @Override
    public long getGroupId(int GroupPosition) {
        // IDs are the positions themselves; a child's ID is its index inside its group.
        return GroupPosition;
    }
 
    @Override
    public long getChildId(int GroupPosition, int CategoryPosition) {
        return CategoryPosition;
    }
 
    @Override
    public boolean hasStableIds() {
        return true;
    }
 
    @Override
    public View getGroupView(int GroupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String HeaderTitle = (String) getGroup(GroupPosition);
        // A recycled row is reused as it is, so every field that can differ between groups must be
        // set again below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._Context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.menu_group, null);
        }
        if(GroupPosition != 0) {
        	ImageView imgCustom = (ImageView) convertView.findViewById(R.id.groupImage);
            imgCustom.setImageResource(R.drawable.arrowdown);
        }
        TextView bChildTop = (TextView) convertView.findViewById(R.id.txChildTop);
        TextView bChildBottom = (TextView) convertView.findViewById(R.id.txChildBottom);
        // The number of children is shown as the group's count: 4 children gives "4 Category" or
        // "4 Kategori".
        int valor = this._DataGroups.get(this._Groups.get(GroupPosition)).size();
         
        ImageView imagegroup = (ImageView) convertView.findViewById(R.id.groupImage);
        
        // Position 0 gets no arrow and no count; every other group shows an arrow that reflects
        // whether it is expanded.
        if (GroupPosition != 0)
        {
            if (isExpanded)
                imagegroup.setImageResource(R.drawable.arrowup);
            else
                imagegroup.setImageResource(R.drawable.arrowdown);
            // Make visible
            imagegroup.setVisibility(View.VISIBLE);
            // Languages tr, az, kk, uz, tk and ky take the Turkish branch; any other language
            // shows the title as stored with an English count.
            if (!Locale.getDefault().getLanguage().equals("tr")
                    && !Locale.getDefault().getLanguage().equals("az") // Azerbaijani
                    && !Locale.getDefault().getLanguage().equals("kk") // Kazakh
                    && !Locale.getDefault().getLanguage().equals("uz") // Uzbek
                    && !Locale.getDefault().getLanguage().equals("tk") // Turkmen
                    && !Locale.getDefault().getLanguage().equals("ky")) { // Kirghiz
                bChildTop.setText(HeaderTitle);
                // Get list count for categories after translation
                if (HeaderTitle != "Start")
                    bChildBottom.setText(Integer.toString(valor) + " Category");
            } else {
                // In the Turkish branch, only the titles Start, English and Turkish are given
                // Turkish labels.
                if (HeaderTitle != "Giriş")
                    bChildBottom.setText(Integer.toString(valor) + " Kategori");
                // Make translations of languages items
                if (HeaderTitle == "Start") {
                    bChildTop.setText("Giriş");
                } else if (HeaderTitle == "English") {
                    bChildTop.setText("İngilizce");
                } else if (HeaderTitle == "Turkish") {
                    bChildTop.setText("Türkçe");
                }
            }
        }
        else {
            // Make invisible
            imagegroup.setVisibility(View.INVISIBLE);
            // Same language split as above, but group 0 gets no count line; a reused row's is
            // cleared.
            bChildBottom.setText("");
            if (!Locale.getDefault().getLanguage().equals("tr")
                    && !Locale.getDefault().getLanguage().equals("az") // Azerbaijani
                    && !Locale.getDefault().getLanguage().equals("kk") // Kazakh
                    && !Locale.getDefault().getLanguage().equals("uz") // Uzbek
                    && !Locale.getDefault().getLanguage().equals("tk") // Turkmen
                    && !Locale.getDefault().getLanguage().equals("ky")) { // Kirghiz
                bChildTop.setText(HeaderTitle);
            }
            else {
                // Make translations of languages items
                if (HeaderTitle == "Start") {
                    bChildTop.setText("Giriş");
                } else if (HeaderTitle == "English") {
                    bChildTop.setText("İngilizce");
                } else if (HeaderTitle == "Turkish") {
                    bChildTop.setText("Türkçe");
                }
            }
        }
        return convertView;
    }
 
    @Override
    public View getChildView(int GroupPosition, int CategoryPosition, boolean isLastCategory, View convertView, ViewGroup parent) {
        // The child text comes from the group's list at this position; convertView is reused or
        // inflated as for group rows.
        final String categoryText = (String) getChild(GroupPosition, CategoryPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._Context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.menu_child, null);
        }
        int valor = this._DataGroups.get(this._Groups.get(GroupPosition)).size();
        for(int x = 0; x < valor; x++)
        {
            ImageView imgChild = (ImageView) convertView.findViewById(R.id.img_Child);
            imgChild.setImageResource(R.drawable.arrowright);
        }
        // lblListItem is set on every bind, so a recycled row never keeps another child's text.
        TextView lblListItem = (TextView) convertView.findViewById(R.id.lblListItem);
        lblListItem.setText(categoryText);
        return convertView;
    }
 
    @Override
    public boolean isChildSelectable(int GroupPosition, int CategoryPosition) {
        // Returning true lets the list report clicks on child rows.
        return true;
    }
}
