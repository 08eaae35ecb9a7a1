// Stands in for the account-scheme base class of the ktx-account runtime (co.windly.ktxaccount),
// which is not served: one account of the scheme's type kept in android.accounts.AccountManager.
package co.windly.ktxaccount.runtime.scheme;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.NoSuchElementException;

import io.reactivex.Completable;

public abstract class AccountScheme {

    private final AccountManager accountManager;

    public AccountScheme(Context context) {
        this.accountManager = AccountManager.get(context);
    }

    /** The type under which the scheme's account is kept. */
    protected abstract String getAccountType();

    public AccountManager getAccountManager() {
        return accountManager;
    }

    /** The scheme's account, or null when none is stored. */
    public Account retrieveNullableAccount() {
        Account[] accounts = accountManager.getAccountsByType(getAccountType());
        return accounts.length == 0 ? null : accounts[0];
    }

    /** The scheme's account; throws when none is stored. */
    public Account retrieveAccount() {
        Account account = retrieveNullableAccount();
        if (account == null) {
            throw new NoSuchElementException("Account does not exist.");
        }
        return account;
    }

    /** Removes the stored account, if any. */
    public Completable removeAccount() {
        return Completable.fromAction(() -> {
            Account account = retrieveNullableAccount();
            if (account != null) {
                accountManager.removeAccountExplicitly(account);
            }
        });
    }

    /** Stores the account under the given name, replacing one stored under another name. */
    public Completable saveAccount(String name) {
        return Completable.fromAction(() -> {
            Account account = retrieveNullableAccount();
            if (account != null && !account.name.equals(name)) {
                accountManager.removeAccountExplicitly(account);
                account = null;
            }
            if (account == null) {
                accountManager.addAccountExplicitly(new Account(name, getAccountType()), null, null);
            }
        });
    }
}
