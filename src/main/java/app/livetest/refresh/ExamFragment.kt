package app.livetest.refresh

import androidx.fragment.app.Fragment

/**
 * Shell for issue 13 (live tests): a tab of MyAppLiveTestActivity; the owning issue writes its list.
 */
class ExamFragment : Fragment()
