package app.livetest.refresh

import androidx.fragment.app.Fragment

/**
 * Shell for issue 13 (live tests): the completed tests / test report tab of MyAppLiveTestActivity
 * (reportType "filter" or ""); the owning issue writes its list.
 */
class SecondTypeFragment(val reportType: String) : Fragment()
