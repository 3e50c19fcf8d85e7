/*
 * Drives the main screen that lists users and routes to the other screens. Each time its view is
 * created, it starts the Bluetooth monitoring service, builds the list and attaches observers to
 * the view model's LiveData. Those observers toggle two progress overlays and the swipe spinner,
 * fill the list and count, and navigate away. A receiver, registered only between onResume and
 * onPause, sends the user to the permissions screen when Bluetooth turns off. The list's scroll
 * position is saved in onDestroyView and restored on the next onViewCreated, because the fragment
 * outlives its view.
 */
package com.health.shield.presentation.screen.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.health.shield.bluetrace.tracking.Utils
import com.health.shield.bluetrace.tracking.worker.GetPidWorker
import com.health.shield.presentation.screen.main.adapter.UserListAdapter

import core.domain.model.UserShort
import core.presentation.core.BaseFragment
import core.presentation.core.permissions.RxPermissions
import core.presentation.helper.DialogHelper
import core.presentation.listener.OnSingleClickListener
import core.presentation.ui.list.adapter.EmptySpaceAdapter

import doh.health.shield.R

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainFragment : BaseFragment(R.layout.fragment_main) {

  /**
   * Supplied through Koin's viewModel delegate.
   */
  private val viewModel: UserListViewModel by viewModel()

  /**
   * Clears both indicators at once: the main overlay and the swipe spinner. Errors and the end of
   * a load therefore never leave either one showing.
   */
  private fun hideLoading() {
    requireView().findViewById<LinearLayout>(R.id.progress_layout_container).visibility =
      View.GONE
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_users).isRefreshing = false
  }

  /**
   * Shows only the overlay and leaves the swipe spinner as it is.
   */
  private fun showLoading() {
    requireView().findViewById<LinearLayout>(R.id.progress_layout_container).visibility =
      View.VISIBLE
  }

  /**
   * Built on the first menu use and reused after that.
   */
  private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

  /**
   * Created with the fragment rather than the view, so the same adapter is put back into each new
   * RecyclerView.
   */
  private val userAdapter = UserListAdapter(::onUserSelected)

  /**
   * Passes the user id under "ARG_USER_ID" and then shows the second overlay. The isDetailsLoading
   * observer hides that overlay again, but only while no error is set.
   */
  private fun onUserSelected(userInfo: UserShort) {
    navController.navigate(
      R.id.action_show_user_details,
      Bundle().apply {
        putSerializable(
          "ARG_USER_ID", userInfo.id
        )
      }

    )
    requireView().findViewById<LinearLayout>(R.id.progress_layout_container1).visibility =
      View.VISIBLE
  }

  override fun onDestroyView() {
    // The view still exists here, so the layout manager's scroll state can be captured before
    // super tears the view down.
    listState = requireView().findViewById<RecyclerView>(R.id.list).layoutManager?.onSaveInstanceState()
    super.onDestroyView()
  }

  /**
   * Tracks whether the receiver is registered, so it is never registered twice or unregistered
   * when not registered. Unregistering an unregistered receiver throws.
   */
  private var receiverRegistered = false

  override fun onPause() {
    super.onPause()
    if (receiverRegistered) {
      requireActivity().unregisterReceiver(bluetoothReceiver)
      receiverRegistered = false
    }
  }

  override fun onResume() {
    super.onResume()
    if (!receiverRegistered) {
      val filter = IntentFilter()
      filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
      // Registered on the activity only while this fragment is resumed, so Bluetooth changes only
      // navigate while the screen is in front.
      requireActivity().registerReceiver(bluetoothReceiver, filter)
      receiverRegistered = true
    }
  }

  override fun onStart() {
    super.onStart()
    viewModel.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    Utils.startBluetoothMonitoringService(requireContext())

    val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)

    // The list of one placeholder value yields exactly one spacer row. ConcatAdapter then shows
    // all users followed by that spacer.
    val emptyItem = EmptySpaceAdapter(R.layout.list_item_empty_space)
    emptyItem.submitList(listOf(0))
    with(requireView()) {
      findViewById<RecyclerView>(R.id.list).layoutManager = layoutManager
      findViewById<RecyclerView>(R.id.list).adapter =
        ConcatAdapter(userAdapter, emptyItem)
    }

    // Null on the first creation, so the list starts at the top; after a back navigation it
    // returns to the saved position.
    listState?.let {
      layoutManager.onRestoreInstanceState(it)
    }

    handleErrorDefault(viewModel.error) { hideLoading() }
    observeLiveData(viewModel.isLoading) { if (it) showLoading() else hideLoading() }
    observeLiveData(viewModel.isDetailsLoading) {
      if (it) {
        requireView().findViewById<LinearLayout>(R.id.progress_layout_container1).visibility =
          View.VISIBLE
      } else {
        if (viewModel.error.value == null) {
          requireView().findViewById<LinearLayout>(R.id.progress_layout_container1).visibility =
            View.GONE
        }
      }
    }
    observeLiveData(viewModel.isRefreshing) {
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_users).isRefreshing =
        it
    }
    // Submits the list even when the result also carries an error, so users and the error message
    // can appear together.
    observeLiveData(viewModel.usersResult) {
      userAdapter.submitList(it.users)
      it.error?.let { msg ->
        showError(msg) { hideLoading() }
      }
    }
    observeLiveData(viewModel.openContactTrace) {
      // The overlay is shown before leaving the screen and is not hidden here.
      showLoading()
      navController.navigate(R.id.action_contact_trace)
    }
    observeLiveData(viewModel.openSetName) {
      showLoading()
      navController.navigate(R.id.action_show_set_name)
    }
    observeLiveData(viewModel.userCount) { count ->
      val countValue = String.format(Locale.US, "%d", count)
      requireView().findViewById<TextView>(R.id.tv_user_count).text =
        resources.getQuantityString(R.plurals.plurals_users, count, countValue)
    }
    observeLiveData(viewModel.bluetoothEnabled) {
    }
    // Retry fetching the PID in the background
    observeLiveData(viewModel.pidError) {
      // With KEEP, repeated errors do not stack up: while "GET_PID_WORKER" is still pending, new
      // requests are dropped. With linear backoff, retries wait 30, then 60, then 90 minutes, and
      // so on.
      WorkManager.getInstance(requireContext()).enqueueUniqueWork(
        "GET_PID_WORKER",
        ExistingWorkPolicy.KEEP,
        OneTimeWorkRequestBuilder<GetPidWorker>()
          .setConstraints(GetPidWorker.constraints)
          .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
          .build()
      )
      Timber.tag(MainFragment::class.java.simpleName)
        .d("GetPidWorker worker enqueued")
    }

    requireView().findViewById<LinearLayout>(R.id.btn_add).setOnClickListener {
      navController.navigate(R.id.action_show_add_user)
    }

    // The spinner is later cleared by the isRefreshing observer or by hideLoading.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_users).setOnRefreshListener {
      viewModel.loadData()
    }

    requireView().findViewById<Toolbar>(R.id.main_title)
      .setNavigationOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
          val menuItems = arrayOf(
            DialogHelper.MenuEntries.scan,
            DialogHelper.MenuEntries.intro,
            DialogHelper.MenuEntries.settings,
            DialogHelper.MenuEntries.about
          )

          showDialog(
            DialogHelper.createMenuDialog(requireActivity(), menuItems) { menuItemSd ->
              if (menuItemSd == DialogHelper.MenuEntries.scan) {
                // The camera permission result goes to CameraPermissionConsumer, which is given
                // this fragment.
                rxPermissions.request(Manifest.permission.CAMERA)
                  .subscribe(CameraPermissionConsumer(this@MainFragment))
              } else if (menuItemSd == DialogHelper.MenuEntries.intro) {
                navController.navigate(R.id.action_global_show_intro)
              } else if (menuItemSd == DialogHelper.MenuEntries.settings) {
                navController.navigate(R.id.action_settings)
              } else if (menuItemSd == DialogHelper.MenuEntries.about) {
                navController.navigate(R.id.action_global_show_about)
              } else if (menuItemSd == DialogHelper.MenuEntries.logs) {
                navController.navigate(R.id.action_global_show_logs)
              }
            }
          )

        }
      })


    // Runs last in view setup, after every observer is attached, and again on each view
    // recreation.
    viewModel.handleEnableBluetooth()

  }


  private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
        // A missing extra yields -1, which matches no branch, and all other states are ignored as
        // well. Both off states remove the current destination first, so this screen is replaced
        // rather than stacked under the permissions screen.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
          BluetoothAdapter.STATE_OFF -> {
            navController.popBackStack()
            navController.navigate(R.id.action_global_show_permissions)
          }
          BluetoothAdapter.STATE_TURNING_OFF -> {
            navController.popBackStack()
            navController.navigate(R.id.action_global_show_permissions)
          }
        }
      }
    }
  }

  /**
   * Kept in the fragment instance only; it is not written to the saved instance state bundle, so
   * it does not outlive the fragment.
   */
  private var listState: Parcelable? = null
  companion object {
    const val DEFAULT_INDEX = 0
  }
}
