/*
 * Builds a read-only list from watch history: every History row from the database helper is kept
 * when its type matches this page's argument, turned into a display string, and shown through a
 * plain ArrayAdapter, with the empty view shown when nothing matches.
 */
package com.mellelix.co.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.liteapks.disneyplus.R;
import com.mellelix.co.database.TerraDatabaseHelper;
import com.mellelix.co.model.History;

import java.util.ArrayList;

/**
 * One page of the history screen: the "type" argument 0 lists films (type "0"), 1 the episodes.
 */
public class HistoryFragment extends Fragment {

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Needs arguments holding an int "type"; a Bundle without that key reads as 0 and so lists
        // films.
        boolean films = getArguments().getInt("type") == 0;
        ArrayList<String> rows = new ArrayList<>();
        for (History history : new TerraDatabaseHelper(getContext()).getAllHistory()) {
            // Compares two booleans, so a film page keeps only type "0" and the other page keeps
            // every other type, null included; e.g. type "1" on the episode page gives false ==
            // false, kept.
            if ("0".equals(history.getmType()) == films) {
                rows.add(films ? history.getmTitle() : getString(R.string.history_episode,
                        history.getmTitle(), history.getSeasonNumber(), history.getEpisodeNumber()));
            }
        }
        ListView listView = view.findViewById(R.id.listHistory);
        listView.setEmptyView(view.findViewById(R.id.tvEmpty));
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
