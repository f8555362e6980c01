package app.eldavio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eldavio.adapters.TemplateAdapter;

import java.util.ArrayList;

import renvaro.eldavio.greetingcardmakers.BirthTemplateCardss;
import renvaro.eldavio.greetingcardmakers.R;

/**
 * One tab of TemplateView: the 15 templates of a category in two columns; a tap opens the
 * category's editor with the template's position, as BirthTemplateCardss does.
 */
public abstract class TemplateGridFragment extends Fragment implements TemplateAdapter.TemplateSelectListener {
    public final int category;
    public final Class<?> editor;

    protected TemplateGridFragment(int category, Class<?> editor) {
        this.category = category;
        this.editor = editor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.birth_view, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The host activity is the adapter's context: its progress dialog needs an activity window.
        recyclerView.setAdapter(new TemplateAdapter(inflater.getContext(),
                new ArrayList<>(BirthTemplateCardss.getTemplateDrawables(category)), this));
        return view;
    }

    @Override
    public void onTemplateSelected(int item, int position) {
        Intent intent = new Intent(getActivity(), editor);
        intent.putExtra("position", position);
        intent.putExtra("category", category);
        getActivity().startActivity(intent);
    }
}
