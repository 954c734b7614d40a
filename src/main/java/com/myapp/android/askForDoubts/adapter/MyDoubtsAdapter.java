/*
 * Renders a list of doubts. Each row shows the poster's picture, name, subject, question text, an
 * optional question image, a relative creation time and a status badge. A status of "1" marks a
 * row as solved and shows the answerer's name, picture, optional answer image and HTML answer
 * text. Any other status shows an under-review badge and hides the solution area.
 * updateDoubtsListItems refills the held list in place and uses DiffUtil so that only the changed
 * rows are notified.
 */
package com.myapp.android.askForDoubts.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.base.databinding.MyDoubtsAdapterBinding;
import app.util.AppUtils;

import com.myapp.android.R;
import com.myapp.android.askForDoubts.model.DoubtsModel;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class MyDoubtsAdapter extends RecyclerView.Adapter<MyDoubtsAdapter.DoubtsHolder> {
    /**
     * Held by reference. updateDoubtsListItems clears and refills this same list object, so a
     * caller holding it sees the new contents.
     */
    public List<DoubtsModel> doubtsModelList;
    public Context context;

    public MyDoubtsAdapter(List<DoubtsModel> doubtsModelList, Context context) {
        this.doubtsModelList = doubtsModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public DoubtsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_doubts_adapter, parent, false);
        // Binds the item's views, failing with the id of the first one missing from the layout
        int missingId = R.id.constraint;
        ConstraintLayout constraint = view.findViewById(R.id.constraint);
        if (constraint != null) {
            missingId = R.id.creationTime;
            TextView creationTime = view.findViewById(R.id.creationTime);
            if (creationTime != null) {
                missingId = R.id.expert;
                TextView expert = view.findViewById(R.id.expert);
                if (expert != null) {
                    missingId = R.id.image;
                    ImageView image = view.findViewById(R.id.image);
                    if (image != null) {
                        missingId = R.id.menu;
                        ImageView menu = view.findViewById(R.id.menu);
                        if (menu != null) {
                            missingId = R.id.profileImage;
                            CircleImageView profileImage = view.findViewById(R.id.profileImage);
                            if (profileImage != null) {
                                missingId = R.id.question;
                                TextView question = view.findViewById(R.id.question);
                                if (question != null) {
                                    missingId = R.id.review_status;
                                    TextView reviewStatus = view.findViewById(R.id.review_status);
                                    if (reviewStatus != null) {
                                        missingId = R.id.solutionDes;
                                        TextView solutionDes = view.findViewById(R.id.solutionDes);
                                        if (solutionDes != null) {
                                            missingId = R.id.solutionImage;
                                            ImageView solutionImage = view.findViewById(R.id.solutionImage);
                                            if (solutionImage != null) {
                                                missingId = R.id.solutionLayout;
                                                RelativeLayout solutionLayout = view.findViewById(R.id.solutionLayout);
                                                if (solutionLayout != null) {
                                                    missingId = R.id.solutionTime;
                                                    TextView solutionTime = view.findViewById(R.id.solutionTime);
                                                    if (solutionTime != null) {
                                                        missingId = R.id.studentName;
                                                        TextView studentName = view.findViewById(R.id.studentName);
                                                        if (studentName != null) {
                                                            missingId = R.id.sub_name;
                                                            TextView subName = view.findViewById(R.id.sub_name);
                                                            if (subName != null) {
                                                                missingId = R.id.teacherConstraint;
                                                                ConstraintLayout teacherConstraint = view.findViewById(R.id.teacherConstraint);
                                                                if (teacherConstraint != null) {
                                                                    missingId = R.id.teacherName;
                                                                    TextView teacherName = view.findViewById(R.id.teacherName);
                                                                    if (teacherName != null) {
                                                                        missingId = R.id.teacherProfile;
                                                                        RelativeLayout teacherProfile = view.findViewById(R.id.teacherProfile);
                                                                        if (teacherProfile != null) {
                                                                            missingId = R.id.teacherprofileImage;
                                                                            CircleImageView teacherProfileImage = view.findViewById(R.id.teacherprofileImage);
                                                                            if (teacherProfileImage != null) {
                                                                                missingId = R.id.view;
                                                                                View lineView = view.findViewById(R.id.view);
                                                                                if (lineView != null) {
                                                                                    missingId = R.id.viewSolution;
                                                                                    View viewSolution = view.findViewById(R.id.viewSolution);
                                                                                    if (viewSolution != null) {
                                                                                        // The layout's root must be a LinearLayout, or this
                                                                                        // cast throws. The binding gets the root followed by
                                                                                        // the twenty views found above.
                                                                                        MyDoubtsAdapterBinding binding = new MyDoubtsAdapterBinding((LinearLayout) view, constraint,
                                                                                                creationTime, expert, image, menu, profileImage,
                                                                                                question, reviewStatus, solutionDes, solutionImage, solutionLayout,
                                                                                                solutionTime, studentName, subName, teacherConstraint, teacherName,
                                                                                                teacherProfile, teacherProfileImage, lineView, viewSolution);
                                                                                        return new DoubtsHolder(binding);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // exact missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onBindViewHolder(@NonNull DoubtsHolder holder, int position) {

        holder.setData(doubtsModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return doubtsModelList.size();
    }

    public void updateDoubtsListItems(List<DoubtsModel> doubtsListItems) {
        // The diff has to be computed before clear(), because the callback is handed the current
        // list as the old contents. Computed afterwards, it would compare against an empty list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DoubtsDiffCallback(this.doubtsModelList, doubtsListItems));
        // The list is refilled before the updates are dispatched, so getItemCount and
        // onBindViewHolder already read the new contents when the notifications arrive.
        this.doubtsModelList.clear();
        this.doubtsModelList.addAll(doubtsListItems);
        // AdapterListUpdateCallback turns each insert, remove, move or change step of the diff
        // into the matching notifyItemRange call on this adapter.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    public class DoubtsHolder extends RecyclerView.ViewHolder {
        public MyDoubtsAdapterBinding binding;

        public DoubtsHolder(MyDoubtsAdapterBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        public void setData(DoubtsModel doubtsModel) {
            // The poster's picture uses the square placeholder both while loading and when the
            // load fails.
            com.bumptech.glide.Glide.with(context).load(doubtsModel.getUserProfilePicture())
                    .placeholder(R.mipmap.square_placeholder)
                    .error(R.mipmap.square_placeholder)
                    .into(binding.profileImage);
            // The created string is parsed as a decimal number and multiplied by 1000 before
            // timeAgo; for example, "1700000000" becomes 1700000000000. A null or non-numeric
            // value makes parseLong throw NumberFormatException.
            binding.creationTime.setText(AppUtils.timeAgo(Long.parseLong(doubtsModel.getCreated()) * 1000));

            // A null string and an empty string both count as no image. Hiding the container keeps
            // a recycled holder from showing a previous row's question image.
            if (doubtsModel.getQuestionImage() != null && !doubtsModel.getQuestionImage().equals("")) {
                binding.questionContainer.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(doubtsModel.getQuestionImage())
                        .placeholder(R.mipmap.square_placeholder)
                        .error(R.mipmap.square_placeholder)
                        .into(binding.questionImage);
            } else binding.questionContainer.setVisibility(View.GONE);

            // Only the exact string "1" counts as solved, and any other value, such as "0" or "2",
            // takes the under-review branch. A null status throws NullPointerException here. Both
            // branches reset the badge text, background, icon, color and divider, because holders
            // are recycled and would otherwise keep another row's badge.
            if (doubtsModel.getStatus().equals("1")) {

                binding.divider.setVisibility(View.INVISIBLE);

                binding.reviewStatus.setVisibility(View.VISIBLE);

                binding.reviewStatus.setText(context.getString(R.string.solved));

                binding.reviewStatus.setBackground(context.getDrawable(R.drawable.bg_answerd));

                // setCompoundDrawables draws with the drawable's own bounds, so they are set to 60
                // by 60 pixels first. Without setBounds the icon would have zero size and would
                // not show.
                Drawable image = context.getResources().getDrawable(R.drawable.answeredoubt, null);
                image.setBounds(0, 0, 60, 60);
                binding.reviewStatus.setCompoundDrawables(image, null, null, null);

                binding.reviewStatus.setTextColor(context.getResources().getColor(R.color.course_invoice_price));

                // Both the solution area and the answerer area are made visible here, because the
                // under-review branch hides them in recycled holders.
                binding.solutionLayout.setVisibility(View.VISIBLE);
                binding.teacherConstraint.setVisibility(View.VISIBLE);

                binding.solutionTime.setText(AppUtils.timeAgo(Long.parseLong(doubtsModel.getCreated()) * 1000));

                // The answerer's name and picture come from the u_name and u_image fields.
                binding.teacherName.setText(doubtsModel.getU_name());

                com.bumptech.glide.Glide.with(context).load(doubtsModel.getU_image())
                        .placeholder(R.mipmap.square_placeholder)
                        .error(R.mipmap.square_placeholder)
                        .into(binding.teacherProfileImage);


                // When there is an answer image, the teacherProfile container is shown and the
                // image loads into solutionImage. With a null or empty value, the container is
                // hidden instead.
                if (doubtsModel.getAnswer_image() != null && !doubtsModel.getAnswer_image().equals("")) {
                    binding.teacherProfile.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(doubtsModel.getAnswer_image())
                            .placeholder(R.mipmap.square_placeholder)
                            .error(R.mipmap.square_placeholder)
                            .into(binding.solutionImage);
                } else
                    binding.teacherProfile.setVisibility(View.GONE);


                // A null or empty answer hides the description view, so a recycled holder shows no
                // stale answer text.
                if (doubtsModel.getAnswer_description() != null && !doubtsModel.getAnswer_description().equals("")) {
                    binding.solutionDes.setVisibility(View.VISIBLE);
                    // The answer is parsed as HTML, so its tags become formatting instead of
                    // appearing as literal text.
                    binding.solutionDes.setText(Html.fromHtml(doubtsModel.getAnswer_description()));
                } else binding.solutionDes.setVisibility(View.GONE);

            } else {
                // The solution and answerer sections are hidden because an unsolved doubt has no
                // answer to show.
                binding.teacherConstraint.setVisibility(View.GONE);

                binding.solutionLayout.setVisibility(View.GONE);

                binding.divider.setVisibility(View.INVISIBLE);

                binding.reviewStatus.setText(context.getString(R.string.under_review));

                binding.reviewStatus.setBackground(context.getDrawable(R.drawable.bg_review));

                // The review icon gets the same 60 by 60 bounds as the solved icon, so both badges
                // draw their icon at the same size.
                Drawable image = context.getResources().getDrawable(R.drawable.review_doubts);
                image.setBounds(0, 0, 60, 60);
                binding.reviewStatus.setCompoundDrawables(image, null, null, null);

                binding.reviewStatus.setTextColor(context.getResources().getColor(R.color.color_FAA019));

            }

            // The poster name, subject name and question text are set after the branch, so every
            // row gets them whatever its status.
            binding.studentName.setText(doubtsModel.getUserName());

            binding.subName.setText(doubtsModel.getSubjectName());

            binding.question.setText(doubtsModel.getQuestion());


        }
    }
}
