package core.main

import androidx.lifecycle.ViewModel

/** The launcher activity's view model; it holds no state of its own. */
class MainViewModel : ViewModel()
