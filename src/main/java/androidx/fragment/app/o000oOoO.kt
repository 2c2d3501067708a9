package androidx.fragment.app

/** The pager adapter base that MainNewActivity extends: androidx's FragmentPagerAdapter. */
typealias o000oOoO = FragmentPagerAdapter
