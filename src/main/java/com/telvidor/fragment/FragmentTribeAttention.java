package com.telvidor.fragment;

/**
 * 同城部落——关注. The posts of the users the signed-in user follows; otherwise the same page as
 * FragmentTribeLatest.
 */
public class FragmentTribeAttention extends FragmentTribeLatest {

    @Override
    protected String getType() {
        return "focus";
    }
}
