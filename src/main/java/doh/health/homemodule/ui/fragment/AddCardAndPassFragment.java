/*
 * Lets the user manage passes in two lists, passes already added and passes that can still be
 * added, split by status from the list in the fragment's arguments. Add and delete taps and drag
 * reordering of the added list go to AddCardAndPassPresenter with the employee and user ids read
 * from the same arguments. The presenter answers through deleteSuccess, showLoadError and
 * showCards. These callbacks move the chosen pass between the two lists, reset its status, rebind
 * both adapters, move the can-add section and post LiveEventBus events with the pass id or new
 * order. selectedPass and deletingPass carry the pass from a request to its callback, so each must
 * be set before its request is sent.
 */
package doh.health.homemodule.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import presenter.AddCardAndPassPresenter;

import com.jeremyliao.liveeventbus.LiveEventBus;

import doh.health.homemodule.R;
import doh.health.baselib.beans.AlhosnPassesBean;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.widget.ItemTouchHelperCallback;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.homemodule.databinding.FragmentAddCardAndPassBinding;
import doh.health.homemodule.mvp.contact.AddCardAndPassContact;
import doh.health.homemodule.ui.adapter.PassesAddAdapter;

import utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AddCardAndPassFragment extends ALBaseFragment implements AddCardAndPassContact.IAddCardAndPassView {

    public static final int DEFAULT_INDEX = 0;
    public FragmentAddCardAndPassBinding binding;
    /**
     * Both lists are final and reused: initData clears and refills them, and the drag callback is
     * given this same addedPasses instance, so its order is what submitSelectedPasses sends.
     */
    public final ArrayList<AlhosnPassesBean> addedPasses = new ArrayList<>();
    public final ArrayList<AlhosnPassesBean> canAddPasses = new ArrayList<>();
    /**
     * The pass from the last add tap; showLoadError moves it into addedPasses.
     */
    public AlhosnPassesBean selectedPass;
    /**
     * The pass from the last delete request; deleteSuccess moves it back into canAddPasses.
     */
    private AlhosnPassesBean deletingPass;
    public String employeeId;
    public String userId;
    public PassesAddAdapter addedAdapter;
    public PassesAddAdapter canAddAdapter;

    /**
     * Used as the drag callback. When show is true it sends the whole addedPasses list, in its
     * current order, to the presenter and redraws the added list; when false it does nothing.
     */
    public static void submitSelectedPasses(AddCardAndPassFragment addCardAndPassFragment, boolean show) {
        if (show) {
            ((AddCardAndPassPresenter) addCardAndPassFragment.mPresenter).addCardsFromBarcode(addCardAndPassFragment.employeeId, addCardAndPassFragment.userId, addCardAndPassFragment.addedPasses);
            if (addCardAndPassFragment.addedAdapter != null) {
                addCardAndPassFragment.addedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dismisses the dialog, then stores the pass in deletingPass before sending the request so
     * that deleteSuccess can find it.
     */
    public static void deletePass(AddCardAndPassFragment addCardAndPassFragment, ALCommonDialog dialog, AlhosnPassesBean bean) {
        dialog.dismiss();
        addCardAndPassFragment.deletingPass = bean;
        ((AddCardAndPassPresenter) addCardAndPassFragment.mPresenter).deletePassById(addCardAndPassFragment.employeeId, addCardAndPassFragment.userId, bean.id);
    }

    @Override
    public AddCardAndPassPresenter createPresenter() {
        return new AddCardAndPassPresenter();
    }

    @Override
    public View createContentView() {
        // initData and every presenter callback read binding, which is assigned only here.
        binding = FragmentAddCardAndPassBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_add_card_and_pass;
    }

    @Override
    public void initData() {
        Bundle bundle = this.getBundle();
        // A missing key gives null, which leaves both lists empty.
        ArrayList<AlhosnPassesBean> passes = bundle.getParcelableArrayList("canAddPassList");
        employeeId = this.getStringFromBundle("eid");
        userId = this.getStringFromBundle("uid");
        canAddPasses.clear();
        addedPasses.clear();
        if (passes != null && !passes.isEmpty()) {
            for (AlhosnPassesBean pass : passes) {
                // Status 0 marks a pass that can still be added; any other value, e.g. the 1 set
                // by showLoadError, counts as added.
                if (pass.status == 0)
                    canAddPasses.add(pass);
                else
                    addedPasses.add(pass);
            }
        }

        // Adapters are created only once, so a later initData call keeps the existing adapters and
        // their listeners.
        if (addedAdapter == null) {
            addedAdapter = new PassesAddAdapter(requireActivity());
            addedAdapter.setOnItemClickListener(new PassesAddAdapter.OnItemClickListener() {
                @Override
                public void onDeleteClick(AlhosnPassesBean data) {
                // deletingPass must be set before the request, because deleteSuccess reads it to
                // know which pass to move.
                deletingPass = (AlhosnPassesBean) data;
                ((AddCardAndPassPresenter) mPresenter).deletePassById(employeeId, userId, deletingPass.id);
                }

                @Override
                public void onAddClick(AlhosnPassesBean data) {
                }
            });
        }

        if (!addedPasses.isEmpty()) {
            addedAdapter.setData(addedPasses);
            binding.addTitle.setVisibility(View.VISIBLE);
        } else {
            //if there is no added pass, the can add section sits right below the action bar
            binding.addTitle.setVisibility(View.GONE);
            // The can-add section is anchored under the action bar with an 18dp side margin and a
            // 12dp top margin; dp2px turns the dp values into pixels.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.unAddedLayout.getLayoutParams();
            layoutParams.topToBottom = binding.actionBar.getId();
            layoutParams.setMargins(DensityUtil.dp2px(18F), DensityUtil.dp2px(12F), DensityUtil.dp2px(18F), 0);
            binding.unAddedLayout.setLayoutParams(layoutParams);
            binding.unAddedLayout.requestLayout();
        }
        binding.addedList.setAdapter(addedAdapter);
        // dragging reorders the added passes; a changed order is sent to the server
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelperCallback(addedPasses, moved -> submitSelectedPasses(this, moved)));
        helper.attachToRecyclerView(binding.addedList);
        binding.addedList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.addedList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(14F), 0, 0, 0, 0));

        if (canAddAdapter == null) {
            canAddAdapter = new PassesAddAdapter(requireActivity());
            canAddAdapter.setOnItemClickListener(new PassesAddAdapter.OnItemClickListener() {
                @Override
                public void onAddClick(AlhosnPassesBean data) {
                // selectedPass must be set before the request, because showLoadError reads it to
                // know which pass to move.
                selectedPass = (AlhosnPassesBean) data;
                ((AddCardAndPassPresenter) mPresenter).addCardsFromBarcode(employeeId, userId, selectedPass);
                }

                @Override
                public void onDeleteClick(AlhosnPassesBean data) {
                }
            });
        }
        // The can-add section is hidden when there is nothing left to add.
        if (!canAddPasses.isEmpty()) {
            canAddAdapter.setData(canAddPasses);
            binding.unAddedLayout.setVisibility(View.VISIBLE);
        } else {
            binding.unAddedLayout.setVisibility(View.GONE);
        }
        binding.unAddedList.setAdapter(canAddAdapter);
        binding.unAddedList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.unAddedList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(14F), 0, 0, 0, 0));
    }

    @Override
    public void deleteSuccess() {
        // Status 0 returns the pass to the can-add group, the same rule initData uses to split the
        // list.
        deletingPass.status = 0;
        // remove finds the pass with AlhosnPassesBean.equals, or by identity if equals is not
        // overridden.
        addedPasses.remove(deletingPass);
        addedAdapter.setData(addedPasses);
        if (addedPasses.isEmpty()) {
            //move the can add section below the action bar
            binding.addTitle.setVisibility(View.GONE);
            // Same re-anchoring as in initData when the added list becomes empty, but with a 10dp
            // top margin instead of 12dp.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.unAddedLayout.getLayoutParams();
            lp.topToBottom = binding.actionBar.getId();
            lp.setMargins(DensityUtil.dp2px(18F), DensityUtil.dp2px(10F), DensityUtil.dp2px(18F), 0);
            binding.unAddedLayout.setLayoutParams(lp);
            binding.unAddedLayout.requestLayout();
        }

        // The pass is appended at the end of the can-add list, and the section is shown again even
        // if it was hidden.
        canAddPasses.add(deletingPass);
        canAddAdapter.setData(canAddPasses);
        binding.unAddedLayout.setVisibility(View.VISIBLE);

        // Posts the removed pass's id under EVENT_PASSED_DETAIL_DELETE for observers of that key.
        LiveEventBus.get("EVENT_PASSED_DETAIL_DELETE").post(deletingPass.id);
    }

    @Override
    public void showCards(List cards) {
        // Forwards the presenter's card list unchanged to observers of
        // EVENT_PASSED_DETAIL_SORT_CHANGE.
        LiveEventBus.get("EVENT_PASSED_DETAIL_SORT_CHANGE").post(cards);
    }

    @Override
    public void showLoadError() {
        //update data
        selectedPass.status = 1;
        // Status 1 marks the pass as added; it leaves canAddPasses and is appended to the end of
        // addedPasses.
        canAddPasses.remove(selectedPass);
        canAddAdapter.setData(canAddPasses);
        if(canAddPasses.isEmpty())
            binding.unAddedLayout.setVisibility(View.GONE);

        addedPasses.add(selectedPass);
        addedAdapter.setData(addedPasses);
        binding.addTitle.setVisibility(View.VISIBLE);

        // With at least one added pass, the can-add section moves back under addedList with a 24dp
        // top gap, undoing the action-bar anchoring used while the added list was empty.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.unAddedLayout.getLayoutParams();
        lp.topToBottom = binding.addedList.getId();
        lp.setMargins(DensityUtil.dp2px(18F), DensityUtil.dp2px(24F), DensityUtil.dp2px(18F), 0);
        binding.unAddedLayout.setLayoutParams(lp);

        // Posts the added pass's id under EVENT_PASSED_DETAIL_ADD for observers of that key.
        LiveEventBus.get("EVENT_PASSED_DETAIL_ADD").post(selectedPass.id);
    }

    @Override
    public int statusBarLightColor() {
        return R.color.color_F5F7FD;
    }

}
