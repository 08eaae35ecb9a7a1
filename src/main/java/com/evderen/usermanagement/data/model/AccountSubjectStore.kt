/*
 * Exposes eleven user-data fields of the current account, read from and written to accountManager,
 * as String getters, synchronous setters and clearers, io-scheduled async setters and per-field
 * subjects. Each read maps a null or blank stored value to the matching UserKeys default. Each
 * write stores the value first and then emits on that field's subject. The async setters reach the
 * same setters through the Set*Callable classes under Completable.defer. The subject cache lives
 * in nullable fields reached through protected *SubjectOrNull and set*Subject members, which let
 * subclasses read or replace a subject without building it.
 */
package com.evderen.usermanagement.data.model

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.NoSuchElementException

/**
 * Holds one BehaviorSubject per stored user field, so an observer gets the latest value and then
 * every later change. Subjects are built lazily, dropped after removeAccount() and refreshed after saveAccount(name).
 */
abstract class AccountSubjectStore(context: Context) : co.windly.ktxaccount.runtime.scheme.AccountScheme(context) {
    /**
     * Null means the subject has not been built yet or was dropped by clearSubjects(). Each field
     * is filled by its lazy getter or through its set*Subject method, which initializeSubjects()
     * uses, and all eleven fields follow the same rule.
     */
    private var cachedIdSubject: BehaviorSubject<String>? = null
    private var cachedUserNameSubject: BehaviorSubject<String>? = null
    private var cachedFirstNameSubject: BehaviorSubject<String>? = null
    private var cachedLastNameSubject: BehaviorSubject<String>? = null
    private var cachedEmailSubject: BehaviorSubject<String>? = null
    private var cachedAccessTokenSubject: BehaviorSubject<String>? = null
    private var cachedTokenTypeSubject: BehaviorSubject<String>? = null
    private var cachedRefreshTokenSubject: BehaviorSubject<String>? = null
    private var cachedRefreshTimeSubject: BehaviorSubject<String>? = null
    private var cachedPictureSmallSubject: BehaviorSubject<String>? = null
    private var cachedPictureLargeSubject: BehaviorSubject<String>? = null

    /**
     * Reads the stored access token through retrieveAccount() on every access and caches nothing,
     * so a value written to accountManager elsewhere shows up on the next read.
     */
    open val accessToken: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.accessToken)
                // Example: a stored null, "" or "   " each return UserKeys.defaultAccessToken,
                // while "abc" is returned unchanged. The other field getters apply the same rule
                // with their own defaults.
                if (userData.isNullOrBlank()) UserKeys.defaultAccessToken else userData
            }
        }
    /**
     * Returns the cache as it is, without building a subject. initializeSubjects() and
     * clearSubjects() rely on this to tell a built subject from a missing one, and every
     * *SubjectOrNull accessor below works the same way.
     */
    protected val accessTokenSubjectOrNull: BehaviorSubject<String>?
        get() = cachedAccessTokenSubject
    protected val emailSubjectOrNull: BehaviorSubject<String>?
        get() = cachedEmailSubject
    protected val firstNameSubjectOrNull: BehaviorSubject<String>?
        get() = cachedFirstNameSubject
    protected val idSubjectOrNull: BehaviorSubject<String>?
        get() = cachedIdSubject
    protected val lastNameSubjectOrNull: BehaviorSubject<String>?
        get() = cachedLastNameSubject
    protected val pictureLargeSubjectOrNull: BehaviorSubject<String>?
        get() = cachedPictureLargeSubject
    protected val pictureSmallSubjectOrNull: BehaviorSubject<String>?
        get() = cachedPictureSmallSubject
    protected val refreshTimeSubjectOrNull: BehaviorSubject<String>?
        get() = cachedRefreshTimeSubject
    protected val refreshTokenSubjectOrNull: BehaviorSubject<String>?
        get() = cachedRefreshTokenSubject
    protected val tokenTypeSubjectOrNull: BehaviorSubject<String>?
        get() = cachedTokenTypeSubject
    protected val userNameSubjectOrNull: BehaviorSubject<String>?
        get() = cachedUserNameSubject
    /**
     * This is built once and then cached. If retrieveNullableAccount() is null at that moment, the subject starts with
     * no value and subscribers see nothing until a setter or saveAccount(name) pushes one. It is not
     * re-seeded when retrieveNullableAccount() later becomes non-null.
     */
    protected val accessTokenSubject: BehaviorSubject<String>
        get() {
            // The account is looked up on every access, but the result only matters while the
            // cache is empty, where it chooses between a seeded subject and an empty one.
            val account = retrieveNullableAccount()
            if (accessTokenSubjectOrNull == null) {
                cachedAccessTokenSubject =
                        account?.let { BehaviorSubject.createDefault(accessToken) } ?: BehaviorSubject.create<String>()
            }
            // requireNotNull gives the non-null return type and throws IllegalArgumentException if
            // the field is null at this point.
            return requireNotNull(accessTokenSubjectOrNull)
        }
    /**
     * Runs on whatever thread reads it; in this class only the *Async setters and observeId() move
     * work to Schedulers.io().
     */
    open val email: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.email)
                if (userData.isNullOrBlank()) UserKeys.defaultEmail else userData
            }
        }
    /**
     * Follows the same lazy rule as accessTokenSubject. It starts empty when retrieveNullableAccount() is null.
     */
    protected val emailSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (emailSubjectOrNull == null) {
                cachedEmailSubject =
                        account?.let { BehaviorSubject.createDefault(email) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(emailSubjectOrNull)
        }
    open val firstName: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.firstName)
                if (userData.isNullOrBlank()) UserKeys.defaultFirstName else userData
            }
        }
    /**
     * Seeded from the firstName getter, which reads through retrieveAccount() even though the
     * presence check above used retrieveNullableAccount().
     */
    protected val firstNameSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (firstNameSubjectOrNull == null) {
                cachedFirstNameSubject =
                        account?.let { BehaviorSubject.createDefault(firstName) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(firstNameSubjectOrNull)
        }
    /**
     * UserKeys.id is written by setId and clearId. observeId() reads that key straight from
     * accountManager instead of calling this getter.
     */
    open val id: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.id)
                if (userData.isNullOrBlank()) UserKeys.defaultId else userData
            }
        }
    /**
     * observeId() does not use this subject. It re-reads the store on each subscription and emits
     * once, while idSubject keeps emitting on setId, clearId, clearAllUserData and
     * saveAccount(name).
     */
    protected val idSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (idSubjectOrNull == null) {
                cachedIdSubject =
                        account?.let { BehaviorSubject.createDefault(id) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(idSubjectOrNull)
        }
    open val lastName: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.lastName)
                if (userData.isNullOrBlank()) UserKeys.defaultLastName else userData
            }
        }
    protected val lastNameSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (lastNameSubjectOrNull == null) {
                cachedLastNameSubject =
                        account?.let { BehaviorSubject.createDefault(lastName) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(lastNameSubjectOrNull)
        }
    /**
     * Stored under its own key, separate from pictureSmall, so the two are set, cleared and
     * observed independently.
     */
    open val pictureLarge: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.pictureLarge)
                if (userData.isNullOrBlank()) UserKeys.defaultPictureLarge else userData
            }
        }
    protected val pictureLargeSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (pictureLargeSubjectOrNull == null) {
                cachedPictureLargeSubject =
                        account?.let { BehaviorSubject.createDefault(pictureLarge) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(pictureLargeSubjectOrNull)
        }
    open val pictureSmall: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.pictureSmall)
                if (userData.isNullOrBlank()) UserKeys.defaultPictureSmall else userData
            }
        }
    protected val pictureSmallSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (pictureSmallSubjectOrNull == null) {
                cachedPictureSmallSubject =
                        account?.let { BehaviorSubject.createDefault(pictureSmall) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(pictureSmallSubjectOrNull)
        }
    /**
     * Kept as a String like every other field; this class does no parsing or validation of the
     * time value.
     */
    open val refreshTime: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.refreshTime)
                if (userData.isNullOrBlank()) UserKeys.defaultRefreshTime else userData
            }
        }
    protected val refreshTimeSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (refreshTimeSubjectOrNull == null) {
                cachedRefreshTimeSubject =
                        account?.let { BehaviorSubject.createDefault(refreshTime) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(refreshTimeSubjectOrNull)
        }
    /**
     * refreshToken, accessToken and tokenType use separate keys, so writing one never changes the
     * others or their subjects.
     */
    open val refreshToken: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.refreshToken)
                if (userData.isNullOrBlank()) UserKeys.defaultRefreshToken else userData
            }
        }
    protected val refreshTokenSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (refreshTokenSubjectOrNull == null) {
                cachedRefreshTokenSubject =
                        account?.let { BehaviorSubject.createDefault(refreshToken) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(refreshTokenSubjectOrNull)
        }
    open val tokenType: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.tokenType)
                if (userData.isNullOrBlank()) UserKeys.defaultTokenType else userData
            }
        }
    protected val tokenTypeSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (tokenTypeSubjectOrNull == null) {
                cachedTokenTypeSubject =
                        account?.let { BehaviorSubject.createDefault(tokenType) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(tokenTypeSubjectOrNull)
        }
    open val userName: String
        get() {
            val account = retrieveAccount()
            return with(accountManager) {
                val userData = getUserData(account, UserKeys.userName)
                if (userData.isNullOrBlank()) UserKeys.defaultUserName else userData
            }
        }
    /**
     * A subscriber added after values have been pushed gets only the latest one, because
     * BehaviorSubject replays a single item.
     */
    protected val userNameSubject: BehaviorSubject<String>
        get() {
            val account = retrieveNullableAccount()
            if (userNameSubjectOrNull == null) {
                cachedUserNameSubject =
                        account?.let { BehaviorSubject.createDefault(userName) } ?: BehaviorSubject.create<String>()
            }
            return requireNotNull(userNameSubjectOrNull)
        }

    /**
     * Passing null empties the cache for this field, so the next accessTokenSubject access builds
     * a new subject. Subscribers of the old instance then stop receiving values from this class.
     */
    protected fun setAccessTokenSubject(subject: BehaviorSubject<String>?) {
        this.cachedAccessTokenSubject = subject
    }

    /**
     * A non-null subject passed here becomes the target of later setEmail and clearEmail
     * emissions. It is used as given and is not seeded from the store.
     */
    protected fun setEmailSubject(subject: BehaviorSubject<String>?) {
        this.cachedEmailSubject = subject
    }

    protected fun setFirstNameSubject(subject: BehaviorSubject<String>?) {
        this.cachedFirstNameSubject = subject
    }

    protected fun setIdSubject(subject: BehaviorSubject<String>?) {
        this.cachedIdSubject = subject
    }

    protected fun setLastNameSubject(subject: BehaviorSubject<String>?) {
        this.cachedLastNameSubject = subject
    }

    protected fun setPictureLargeSubject(subject: BehaviorSubject<String>?) {
        this.cachedPictureLargeSubject = subject
    }

    protected fun setPictureSmallSubject(subject: BehaviorSubject<String>?) {
        this.cachedPictureSmallSubject = subject
    }

    protected fun setRefreshTimeSubject(subject: BehaviorSubject<String>?) {
        this.cachedRefreshTimeSubject = subject
    }

    protected fun setRefreshTokenSubject(subject: BehaviorSubject<String>?) {
        this.cachedRefreshTokenSubject = subject
    }

    protected fun setTokenTypeSubject(subject: BehaviorSubject<String>?) {
        this.cachedTokenTypeSubject = subject
    }

    protected fun setUserNameSubject(subject: BehaviorSubject<String>?) {
        this.cachedUserNameSubject = subject
    }

    // Emits the stored id (or its default when blank); fails when no account exists.
    open fun observeId(): Single<String> {
        // Because of defer, retrieveNullableAccount() and the stored read run again on every subscription, on the io
        // scheduler, and not when observeId() is called.
        return Single.defer<String> {
            // fromPublisher takes the one onNext as the Single's success value, and the completion
            // that follows ends the source.
            Single.fromPublisher<String> {
                val account = retrieveNullableAccount()
                // With no account the subscriber gets NoSuchElementException rather than the
                // default id.
                if (account == null) {
                    it.onError(NoSuchElementException("Account does not exist."))
                    it.onComplete()
                } else {
                    with(accountManager) {
                        val userId = getUserData(account, UserKeys.id)
                        // Example: a stored null or "  " emits UserKeys.defaultId, while a stored
                        // "42" emits "42".
                        if (userId.isNullOrBlank()) {
                            it.onNext(UserKeys.defaultId)
                            it.onComplete()
                        } else {
                            it.onNext(userId.toString())
                            it.onComplete()
                        }
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The store is written before the subject emits, so a subscriber that reads accessToken inside
     * onNext sees the new value. The write goes through retrieveAccount(), while building the subject consults
     * retrieveNullableAccount(). A blank argument is emitted as given but reads back as the default.
     */
    open fun setAccessToken(accessToken: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.accessToken, accessToken)
        accessTokenSubject.onNext(accessToken)
    }

    /**
     * If retrieveAccount() or setUserData throws, emailSubject is neither built nor notified,
     * because the emission comes after both calls.
     */
    open fun setEmail(email: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.email, email)
        emailSubject.onNext(email)
    }

    /**
     * Example: setFirstName("") emits "" on firstNameSubject, while the firstName getter then
     * returns UserKeys.defaultFirstName.
     */
    open fun setFirstName(firstName: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.firstName, firstName)
        firstNameSubject.onNext(firstName)
    }

    /**
     * Subscribers of idSubject see the new id at once. A Single from observeId() that has already
     * emitted does not.
     */
    open fun setId(id: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.id, id)
        idSubject.onNext(id)
    }

    open fun setLastName(lastName: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.lastName, lastName)
        lastNameSubject.onNext(lastName)
    }

    open fun setPictureLarge(pictureLarge: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.pictureLarge, pictureLarge)
        pictureLargeSubject.onNext(pictureLarge)
    }

    open fun setPictureSmall(pictureSmall: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.pictureSmall, pictureSmall)
        pictureSmallSubject.onNext(pictureSmall)
    }

    open fun setRefreshTime(refreshTime: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.refreshTime, refreshTime)
        refreshTimeSubject.onNext(refreshTime)
    }

    open fun setRefreshToken(refreshToken: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.refreshToken, refreshToken)
        refreshTokenSubject.onNext(refreshToken)
    }

    open fun setTokenType(tokenType: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.tokenType, tokenType)
        tokenTypeSubject.onNext(tokenType)
    }

    open fun setUserName(userName: String) {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.userName, userName)
        userNameSubject.onNext(userName)
    }

    /**
     * The getter maps the null stored here to UserKeys.defaultAccessToken, which is the same value
     * emitted below, so a later read and the subject's latest value agree after a clear.
     */
    open fun clearAccessToken() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.accessToken, null)
        accessTokenSubject.onNext(UserKeys.defaultAccessToken)
    }

    /**
     * Unlike setEmail(""), which emits the empty string, this always emits UserKeys.defaultEmail.
     */
    open fun clearEmail() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.email, null)
        emailSubject.onNext(UserKeys.defaultEmail)
    }

    open fun clearFirstName() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.firstName, null)
        firstNameSubject.onNext(UserKeys.defaultFirstName)
    }

    open fun clearId() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.id, null)
        idSubject.onNext(UserKeys.defaultId)
    }

    open fun clearLastName() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.lastName, null)
        lastNameSubject.onNext(UserKeys.defaultLastName)
    }

    open fun clearPictureLarge() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.pictureLarge, null)
        pictureLargeSubject.onNext(UserKeys.defaultPictureLarge)
    }

    open fun clearPictureSmall() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.pictureSmall, null)
        pictureSmallSubject.onNext(UserKeys.defaultPictureSmall)
    }

    open fun clearRefreshTime() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.refreshTime, null)
        refreshTimeSubject.onNext(UserKeys.defaultRefreshTime)
    }

    open fun clearRefreshToken() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.refreshToken, null)
        refreshTokenSubject.onNext(UserKeys.defaultRefreshToken)
    }

    open fun clearTokenType() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.tokenType, null)
        tokenTypeSubject.onNext(UserKeys.defaultTokenType)
    }

    open fun clearUserName() {
        val account = retrieveAccount()
        accountManager.setUserData(account, UserKeys.userName, null)
        userNameSubject.onNext(UserKeys.defaultUserName)
    }

    /**
     * Clears the fields in a fixed order, id first and pictureLarge last. Each clearX() already
     * emits the default, and the line after it emits the same default again, so each subject
     * receives two equal values per call. If any step throws, the earlier fields stay cleared and
     * the later ones keep their stored values.
     */
    open fun clearAllUserData() {
        clearId()
        idSubject.onNext(UserKeys.defaultId)

        clearUserName()
        userNameSubject.onNext(UserKeys.defaultUserName)

        clearFirstName()
        firstNameSubject.onNext(UserKeys.defaultFirstName)

        clearLastName()
        lastNameSubject.onNext(UserKeys.defaultLastName)

        clearEmail()
        emailSubject.onNext(UserKeys.defaultEmail)

        clearAccessToken()
        accessTokenSubject.onNext(UserKeys.defaultAccessToken)

        clearTokenType()
        tokenTypeSubject.onNext(UserKeys.defaultTokenType)

        clearRefreshToken()
        refreshTokenSubject.onNext(UserKeys.defaultRefreshToken)

        clearRefreshTime()
        refreshTimeSubject.onNext(UserKeys.defaultRefreshTime)

        clearPictureSmall()
        pictureSmallSubject.onNext(UserKeys.defaultPictureSmall)

        clearPictureLarge()
        pictureLargeSubject.onNext(UserKeys.defaultPictureLarge)
    }

    /**
     * Defer and fromAction mean nothing is dropped until the Completable is subscribed, which
     * removeAccount() arranges through andThen. The subjects are dropped, not completed, so
     * existing subscribers stay attached to the old instances and receive no further values from
     * this class.
     */
    private fun clearSubjects(): Completable {
        return Completable.defer {
            Completable.fromAction {
                if (idSubjectOrNull != null) setIdSubject(null)
                if (userNameSubjectOrNull != null) setUserNameSubject(null)
                if (firstNameSubjectOrNull != null) setFirstNameSubject(null)
                if (lastNameSubjectOrNull != null) setLastNameSubject(null)
                if (emailSubjectOrNull != null) setEmailSubject(null)
                if (accessTokenSubjectOrNull != null) setAccessTokenSubject(null)
                if (tokenTypeSubjectOrNull != null) setTokenTypeSubject(null)
                if (refreshTokenSubjectOrNull != null) setRefreshTokenSubject(null)
                if (refreshTimeSubjectOrNull != null) setRefreshTimeSubject(null)
                if (pictureSmallSubjectOrNull != null) setPictureSmallSubject(null)
                if (pictureLargeSubjectOrNull != null) setPictureLargeSubject(null)
            }
        }
    }

    /**
     * An existing subject receives the current stored value, so its subscribers see the change. A
     * missing subject is created already seeded, even when retrieveNullableAccount() is null, unlike the lazy getters.
     * All reads happen when the Completable runs.
     */
    private fun initializeSubjects(): Completable {
        // fromAction delays every read and emission until subscription, and an exception from any
        // getter fails the Completable.
        return Completable.fromAction {
            // Example: if idSubject was built earlier holding "7" and the store now has "9", the
            // existing subject emits "9" to its subscribers. If it was never built, a new subject
            // starts at "9" with no subscribers yet.
            if (idSubjectOrNull == null) {
                setIdSubject(BehaviorSubject.createDefault(id))
            } else {
                idSubjectOrNull?.onNext(id)
            }

            if (userNameSubjectOrNull == null) {
                setUserNameSubject(BehaviorSubject.createDefault(userName))
            } else {
                userNameSubjectOrNull?.onNext(userName)
            }

            if (firstNameSubjectOrNull == null) {
                setFirstNameSubject(BehaviorSubject.createDefault(firstName))
            } else {
                firstNameSubjectOrNull?.onNext(firstName)
            }

            if (lastNameSubjectOrNull == null) {
                setLastNameSubject(BehaviorSubject.createDefault(lastName))
            } else {
                lastNameSubjectOrNull?.onNext(lastName)
            }

            if (emailSubjectOrNull == null) {
                setEmailSubject(BehaviorSubject.createDefault(email))
            } else {
                emailSubjectOrNull?.onNext(email)
            }

            if (accessTokenSubjectOrNull == null) {
                setAccessTokenSubject(BehaviorSubject.createDefault(accessToken))
            } else {
                accessTokenSubjectOrNull?.onNext(accessToken)
            }

            if (tokenTypeSubjectOrNull == null) {
                setTokenTypeSubject(BehaviorSubject.createDefault(tokenType))
            } else {
                tokenTypeSubjectOrNull?.onNext(tokenType)
            }

            if (refreshTokenSubjectOrNull == null) {
                setRefreshTokenSubject(BehaviorSubject.createDefault(refreshToken))
            } else {
                refreshTokenSubjectOrNull?.onNext(refreshToken)
            }

            if (refreshTimeSubjectOrNull == null) {
                setRefreshTimeSubject(BehaviorSubject.createDefault(refreshTime))
            } else {
                refreshTimeSubjectOrNull?.onNext(refreshTime)
            }

            if (pictureSmallSubjectOrNull == null) {
                setPictureSmallSubject(BehaviorSubject.createDefault(pictureSmall))
            } else {
                pictureSmallSubjectOrNull?.onNext(pictureSmall)
            }

            // pictureLarge is handled last. If an earlier getter throws, this subject and any
            // others not yet reached keep their old values.
            if (pictureLargeSubjectOrNull == null) {
                setPictureLargeSubject(BehaviorSubject.createDefault(pictureLarge))
            } else {
                pictureLargeSubjectOrNull?.onNext(pictureLarge)
            }
        }
    }

    /**
     * clearSubjects() runs only after super.removeAccount() completes. If super.removeAccount() fails, the cached subjects
     * and their last values stay in place.
     */
    override fun removeAccount(): Completable {
        return super.removeAccount().andThen(clearSubjects())
    }

    /**
     * The subjects are refreshed only after super.saveAccount(name) completes, so they read the stored data
     * it leaves behind. An error skips the refresh entirely.
     */
    override fun saveAccount(name: String): Completable {
        return super.saveAccount(name).andThen(initializeSubjects())
    }

    /**
     * Nothing is written until subscription, and each subscription writes and emits again. Both
     * happen on an io thread, so subject observers receive the value on that thread unless they
     * switch with observeOn.
     */
    open fun setAccessTokenAsync(accessToken: String): Completable {
        // Completable.defer calls the Callable once per subscriber, and call() builds a fresh
        // fromAction each time.
        return Completable.defer(SetAccessTokenCallable(this, accessToken)).subscribeOn(Schedulers.io())
    }

    open fun setEmailAsync(email: String): Completable {
        return Completable.defer(SetEmailCallable(this, email)).subscribeOn(Schedulers.io())
    }

    /**
     * The argument is captured in the Callable when this method is called, so what gets written is
     * fixed before the Completable runs.
     */
    open fun setFirstNameAsync(firstName: String): Completable {
        return Completable.defer(SetFirstNameCallable(this, firstName)).subscribeOn(Schedulers.io())
    }

    /**
     * Completes only after setId returns, which is after idSubject has emitted, so code chained on
     * completion sees the subject already updated.
     */
    open fun setIdAsync(id: String): Completable {
        return Completable.defer(SetIdCallable(this, id)).subscribeOn(Schedulers.io())
    }

    open fun setLastNameAsync(lastName: String): Completable {
        return Completable.defer(SetLastNameCallable(this, lastName)).subscribeOn(Schedulers.io())
    }

    open fun setPictureLargeAsync(pictureLarge: String): Completable {
        return Completable.defer(SetPictureLargeCallable(this, pictureLarge)).subscribeOn(Schedulers.io())
    }

    open fun setPictureSmallAsync(pictureSmall: String): Completable {
        return Completable.defer(SetPictureSmallCallable(this, pictureSmall)).subscribeOn(Schedulers.io())
    }

    /**
     * The string passes through unchanged. The Completable completes when setRefreshTime returns
     * and errors if it throws.
     */
    open fun setRefreshTimeAsync(refreshTime: String): Completable {
        return Completable.defer(SetRefreshTimeCallable(this, refreshTime)).subscribeOn(Schedulers.io())
    }

    open fun setRefreshTokenAsync(refreshToken: String): Completable {
        return Completable.defer(SetRefreshTokenCallable(this, refreshToken)).subscribeOn(Schedulers.io())
    }

    open fun setTokenTypeAsync(tokenType: String): Completable {
        return Completable.defer(SetTokenTypeCallable(this, tokenType)).subscribeOn(Schedulers.io())
    }

    open fun setUserNameAsync(userName: String): Completable {
        return Completable.defer(SetUserNameCallable(this, userName)).subscribeOn(Schedulers.io())
    }
}
