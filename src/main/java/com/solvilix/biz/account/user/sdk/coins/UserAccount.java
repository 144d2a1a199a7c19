package com.solvilix.biz.account.user.sdk.coins;

/**
 * The signed-in user's coin account as the coins call returns it; the pay dialogs read its
 * balance.
 */
public class UserAccount {

    public int balance;
}
