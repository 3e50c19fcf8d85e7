/*
 * Hands the shared details screen's reload request to App.startReloadProcess, passing the
 * fragment's context.
 */
package com.health.shield.presentation.screen.details

import com.health.shield.App

class DetailsFragment : core.screen.details.DetailsFragment() {

    override fun reloadData() {
        App.startReloadProcess(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
