// Stand-in for the maker's widget library (com.jaldato.library): a RecyclerView item animator that fades items in and out.
package com.jaldato.library.shine.views.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class FadeInAnimator extends DefaultItemAnimator {
}
