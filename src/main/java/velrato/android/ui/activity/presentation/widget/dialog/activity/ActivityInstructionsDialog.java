/*
 * Shows a list of instruction labels inside an OK dialog and numbers each row from 1. setupContent
 * injects dependencies, binds the header and list, tints the header and hands the stored labels to
 * a ListView adapter. Rows reuse inflated views through a holder kept in each view's tag. Pressing
 * OK only dismisses the dialog.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.model.label.Label;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.library.base.resources.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ActivityInstructionsDialog extends OkDialog {
    @BindView(R.id.instructions_list)
    ListView mInstructionsList;
    @BindView(R.id.header)
    TextView mHeader;

    @Inject
    public SessionCounter sessionCounter;

    private List<Label> instructions;

    public ActivityInstructionsDialog(Context context, List<Label> instructions) {
        super(context);
        // The list reference is stored as given and read in setupContent; it must be non-null,
        // because getCount calls size() on it.
        this.instructions = instructions;
        setTitle(R.string.dialog_activity_info_title);
        listener = new OkDialogListener() {
            @Override
            public void onConfirmed(Dialog dialog) {
                dialog.dismiss();
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_activity_instructions;
    }

    @Override
    public void setupContent() {
        // Injection must come before the header tint below, which reads sessionCounter.
        ActivityComponentFactory.createViewComponent(contentView).inject(this);
        ButterKnife.bind(this);

        // The result of count() goes straight to setTextColor, so it is used as a color int.
        mHeader.setTextColor(sessionCounter.count());

        InstructionAdapter mInstructionAdapter = new InstructionAdapter(getContext());
        mInstructionsList.setAdapter(mInstructionAdapter);
        // Items are assigned after setAdapter, so it is notifyDataSetChanged that makes the
        // ListView query getCount and draw the rows.
        mInstructionAdapter.items = instructions;
        mInstructionAdapter.notifyDataSetChanged();
    }

    final class InstructionAdapter extends ArrayAdapter<String> {
        List<Label> items = new ArrayList<>();

        public InstructionAdapter(Context context) {
            // This resource id is never used for inflation, because getView inflates
            // dialog_instruction_item itself.
            super(context, -1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View holder holds all the views to prevent expensive calls to findViewById()
            WorkoutInstructionViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                convertView = layoutInflater.inflate(R.layout.dialog_instruction_item, parent, false);

                // Initialize and set the viewholder
                viewHolder = new WorkoutInstructionViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                // View was used before: just reuse the ViewHolder
                viewHolder = (WorkoutInstructionViewHolder) convertView.getTag();
            }

            // Fill the views with data
            viewHolder.index.setText(String.format(Locale.ENGLISH, "%d.", position + 1));
            viewHolder.text.setText(items.get(position).text);

            return convertView;
        }

        @Override
        public int getCount() {
            // Counts the items field rather than the ArrayAdapter's own storage, which nothing
            // here fills.
            return items.size();
        }
    }

    class WorkoutInstructionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.index)
        TextView index;
        @BindView(R.id.text)
        TextView text;

        public WorkoutInstructionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
