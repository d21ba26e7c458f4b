/*
 * Forwards a channel chosen in the third-party login UI to the register fragment's loginByChannel,
 * first copying the agreement checkbox state into the static LoginActivity.consentChecked.
 */
package com.weltetia.global.bundles.login;

/**
 * Routes channel selections from the third-party login UI to
 * {@link ThirdPartyLoginFragment#loginByChannel(String)}.
 */
final class ChannelSelectListener implements ThirdPartyLoginFragment.ChannelListener {
    final RegisterFragment fragment;

    ChannelSelectListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelSelected(String channel) {
        // Without a checkbox, consentChecked keeps whatever value it already had.
        if (fragment.agreementCheckBox != null) {
            LoginActivity.consentChecked = fragment.agreementCheckBox.isChecked();
        }
        fragment.loginByChannel(channel);
    }
}
