/*
 * Hosts two child fragments in fixed containers of a shared layout and forwards taps on the top
 * container to the host activity. The children are added only on first creation; after recreation
 * the child fragment manager restores them.
 */
package cn.zennevan.www.app.fragmentviewpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.zennevan.www.R;

/**
 * One card of an expanding pager: the front (getFragmentTop) over the back (getFragmentBottom),
 * each in its own container. Tapping the front tells the activity when it implements
 * OnExpandingClickListener.
 */
public abstract class ExpandingFragment extends Fragment {

    public interface OnExpandingClickListener {
        void onExpandingClick(View v);
    }

    public abstract Fragment getFragmentTop();

    public abstract Fragment getFragmentBottom();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expanding_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adding them again after a restore would stack fresh copies on top of the restored ones.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.expanding_fragment_top, getFragmentTop())
                    .replace(R.id.expanding_fragment_bottom, getFragmentBottom())
                    .commit();
        }
        view.findViewById(R.id.expanding_fragment_top).setOnClickListener(v -> {
            // When the activity does not implement the listener, the tap is silently ignored.
            if (getActivity() instanceof OnExpandingClickListener) {
                ((OnExpandingClickListener) getActivity()).onExpandingClick(v);
            }
        });
    }
}
