/*
 * Binds each extra-study result record to one row of item_extra_study_result. The row shows a
 * one-based serial number, the topic name, the correct and incorrect counts, and the total answer
 * count in the score column. The adapter keeps the list reference it was given, so its row count
 * follows that list's size.
 */
package com.renvotix.puransik.extra_study_result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.puransik.R;
import com.renvotix.puransik.viewpager.ExtraStudyResultModel;

import java.util.ArrayList;

public class ExtraStudyResultAdapter extends RecyclerView.Adapter<ExtraStudyResultAdapter.ExtraStudyResultViewholder> {
    private Context mContext;
    private ArrayList<ExtraStudyResultModel> arrExtraStudyResult;

    public ExtraStudyResultAdapter(Context context,ArrayList<ExtraStudyResultModel> arrExtraStudyResult){
        // The context is stored but no method here reads it; layouts are inflated from the
        // parent's context.
        this.mContext=context;
        this.arrExtraStudyResult=arrExtraStudyResult;
    }

    @NonNull
    @Override
    public ExtraStudyResultViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_extra_study_result,viewGroup,false);
        return new ExtraStudyResultViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtraStudyResultViewholder holder, int i) {
        // Position 0 is shown as "1"; numbers are turned into strings because TextView.setText
        // with an int looks up a string resource.
        holder.tv_sr_no.setText(String.valueOf(i+1));
        holder.tv_topic.setText(arrExtraStudyResult.get(i).getTopic_name());
        holder.tv_correct_ans.setText(String.valueOf(arrExtraStudyResult.get(i).getCorrect_ans()));
        holder.tv_incorrect_ans.setText(String.valueOf(arrExtraStudyResult.get(i).getIncorrect_ans()));
        // The score column shows the total answer count, not a figure computed from correct and
        // incorrect.
        holder.tv_score.setText(String.valueOf(arrExtraStudyResult.get(i).getTotal_answer()));
    }

    @Override
    public int getItemCount() {
        return arrExtraStudyResult.size();
    }

    /**
     * Finds the five row TextViews once per created view so binding only sets their text.
     */
    public class ExtraStudyResultViewholder extends RecyclerView.ViewHolder {
        TextView tv_sr_no,tv_topic,tv_correct_ans,tv_incorrect_ans,tv_score;
        public ExtraStudyResultViewholder(@NonNull View itemView) {
            super(itemView);
            tv_sr_no = itemView.findViewById(R.id.tv_sr_no);
            tv_topic = itemView.findViewById(R.id.tv_topic_name);
            tv_correct_ans = itemView.findViewById(R.id.tv_correct_ans);
            tv_incorrect_ans = itemView.findViewById(R.id.tv_incorrect_ans);
            tv_score = itemView.findViewById(R.id.tv_score);
        }
    }

}
