package com.welvanex.hangtime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

import java.util.List;

/**
 * Grid cells of a user's achievements: the badge image and its name. Achievements not yet earned
 * are shown faded.
 */
public class AchievementGridAdapter extends ArrayAdapter<Achievement> {

    private static final float ALPHA_NOT_EARNED = 0.3f;

    public AchievementGridAdapter(@NonNull Context context, @NonNull List<Achievement> achievements) {
        super(context, 0, achievements);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_achievement, parent, false);
        }

        Achievement achievement = getItem(position);
        ImageView image = view.findViewById(R.id.achievement_item_image);
        TextView name = view.findViewById(R.id.achievement_item_name);

        // A recycled cell may still show the previous badge until the new one loads.
        image.setImageDrawable(null);
        if (achievement != null) {
            BaseViewModel.loadImage(image, achievement.image);
            name.setText(achievement.name);
            view.setAlpha(achievement.isCompleted() ? 1f : ALPHA_NOT_EARNED);
        }

        return view;
    }
}
