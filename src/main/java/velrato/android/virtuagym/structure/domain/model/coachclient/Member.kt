/*
 * Holds one member's profile data together with local and backend ids and sync flags (dirty,
 * deleted, timestamps). Constructor arguments flow through a chain of init blocks into properties,
 * several of which normalise on assignment: ids at or below zero become null, an empty thumbnail
 * URL becomes null, and email is lower-cased or stored as an empty string. Derived values are
 * computed on read, except fullName, which is fixed once at construction. Birth date and age both
 * parse dateOfBirth with the pattern dd-MM-yyyy and give null when it is empty or unparseable.
 */
package velrato.android.virtuagym.structure.domain.model.coachclient

import android.text.TextUtils
import velrato.android.common.structure.data.Gender
import velrato.android.common.structure.data.metrics.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Models a member.
 */

class Member
(
        id: Long?,
        localMemberId: Long?,
        memberId: Long?,
        localId: Long,
        val height: Float,
        val weight: Float,
        pictureUrl: String?,
        @JvmField var firstName: String,
        @JvmField var lastName: String,
        email: String?,
        @JvmField
        val externalId: String?,
        @JvmField
        var phone: String?,
        dateOfBirth: String?,
        thumbnailUrl: String?,
        @JvmField
        var street: String?,
        @JvmField
        var city: String?,
        var postalCode: String?,
        @JvmField
        var nickname: String?,
        var notes: String?,
        gender: Gender?,
        @JvmField
        var occupation: String?,
        var hobby: String?,
        var socialSecurityNumber: String?,
        @JvmField
        var country: String?,
        active: Boolean,
        createdAt: Timestamp?,
        editedAt: Timestamp?,
        deletedAt: Timestamp?,
        dirty: Boolean,
        deleted: Boolean,
        modified: Timestamp
) {

    /**
     * Timestamp of when this member's data was last touched.
     */
    var modified: Timestamp

    @JvmField
    var pictureUrl: String?

    val fullName: String

    /** Stored as an empty string if given as null or empty in the constructor; otherwise converted to lower-case. */
    @JvmField
    var email: String? = null
    var thumbnailUrl: String? = null
        set(thumbnailUrl) {
            // An empty string is stored as null, so callers only need to check for null.
            field = if (TextUtils.isEmpty(thumbnailUrl))
                null
            else
                thumbnailUrl
        }
    @JvmField
    var gender: Gender? = null

    var id: Long? = null
        set(id) {
            // Any non-positive id is treated as absent, for example 0 or -5 become null while 7 is
            // kept; the init block assigns through this setter, so constructor values are
            // normalised too.
            field = if (id == null || id <= 0) null else id
        }

    var localMemberId: Long? = null
        set(localMemberId) {
            field = if (localMemberId == null || localMemberId <= 0) null else localMemberId
        }

    @JvmField
    var localId: Long = 0

    var memberId: Long? = null
        set(memberId) {
            field = if (memberId == null || memberId <= 0) null else memberId
        }

    @JvmField
    var active: Boolean = false

    @JvmField
    var createdAt: Timestamp? = null

    @JvmField
    var editedAt: Timestamp? = null

    var deletedAt: Timestamp? = null

    @JvmField
    var dirty: Boolean = false

    /**
     * True if the member is soft-deleted.
     */
    @JvmField
    var deleted: Boolean = false

    fun getPictureUrl(): String? {
        // Falls back to the gender-based default when the stored URL is null or empty.
        return if (android.text.TextUtils.isEmpty(pictureUrl))
            defaultPictureUrl
        else
            pictureUrl
    }

    fun setPictureUrl(pictureUrl: String?) {
        this.pictureUrl = pictureUrl
    }

    // Built from the gender's initial, or "m" when gender is null, giving for example
    // /images/profile_pic_m.jpg.
    private val defaultPictureUrl: String
        get() = "/images/profile_pic_" + (if (gender != null) gender!!.initial else "m") + ".jpg"

    val birthDate: Date?
        get() {
            if (!hasDateOfBirth()) {
                return null
            }

            try {
                // A ParseException is swallowed, so a malformed string yields null rather than an
                // error.
                return SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dateOfBirth)
            } catch (e: ParseException) {
            }

            return null
        }

    /**
     * @return The age of this member in years, if we have a valid date of birth; otherwise, null.
     */
    val age: Int?
        get() {
            if (!hasDateOfBirth()) {
                return null
            }

            try {
                val dob = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(dateOfBirth)

                val calendar = Calendar.getInstance()
                calendar.time = dob

                val currentCalendar = Calendar.getInstance()
                // Age starts as the difference in calendar years and is reduced by one if this
                // year's birthday is still ahead. For example, with a year difference of 34, a
                // birth day-of-year of 161 and a current day-of-year of 61, the result is 33.
                var year = currentCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)

                if (currentCalendar.get(Calendar.DAY_OF_YEAR) < calendar.get(Calendar.DAY_OF_YEAR)) {
                    year--
                }

                return year
            } catch (e: ParseException) {
            }

            return null
        }

    var dateOfBirth: String? = null
        set(dateOfBirth) {
            field = dateOfBirth
        }

    // Property initializers and init blocks run in declaration order, so these blocks must stay
    // below the properties with "= null" or "= false" initializers; otherwise those initializers
    // would overwrite the constructor values.
    init {
        this.localId = localId
    }

    init {
        // Computed only here, so later calls to setFirstName or setLastName do not change
        // fullName.
        fullName = "$firstName $lastName"
    }

    init {
        this.id = id
        this.localMemberId = localMemberId
        this.memberId = memberId
        this.localId = this.localId
    }

    init {
        this.pictureUrl = pictureUrl
    }

    init {
        // A null or empty email becomes "", and any other value is lower-cased; because of this,
        // hasEmail is false for a member created without an email.
        this.email = if (email == null || email.isEmpty())
            ""
        else
            email.toLowerCase()
        this.dateOfBirth = dateOfBirth
    }

    init {
        this.thumbnailUrl = thumbnailUrl
    }

    init {
        this.gender = gender
    }

    init {
        this.active = active
    }

    init {
        this.createdAt = createdAt
    }

    init {
        this.editedAt = editedAt
    }

    init {
        this.deletedAt = deletedAt
    }

    init {
        this.dirty = dirty
    }

    init {
        this.deleted = deleted
    }

    init {
        this.modified = modified
    }

    fun hasLocalMemberId(): Boolean {
        // Since the setter already turns non-positive ids into null, this is effectively a null
        // check.
        return localMemberId != null && localMemberId!! > 0
    }

    /**
     * Returns whether we have a valid date of birth and can thus infer the age of this member.
     *
     * @return true if there is a valid date of birth; otherwise, false.
     */
    private fun hasDateOfBirth(): Boolean {
        return !android.text.TextUtils.isEmpty(dateOfBirth)
    }

    /**
     * Returns whether we have a phone number registered for this member.
     *
     * @return true if there is a non-empty phone number entry; otherwise, false.
     */
    fun hasPhone(): Boolean {
        return !android.text.TextUtils.isEmpty(phone)
    }

    /**
     * Returns whether we have an email address registered for this member.
     *
     * @return true if there is a non-empty email address entry; otherwise, false.
     */
    fun hasEmail(): Boolean {
        // Also false for the empty string the constructor stores when no email was given.
        return !android.text.TextUtils.isEmpty(email)
    }

    fun hasMemberId(): Boolean {
        return memberId != null && memberId!! > 0
    }

    // The fields above are public for Java callers (@JvmField); these keep their accessors.
    fun getFirstName(): String = firstName

    // Changes only firstName; fullName keeps the value built at construction.
    fun setFirstName(value: String) {
        firstName = value
    }

    fun getLastName(): String = lastName

    fun setLastName(value: String) {
        lastName = value
    }

    fun getExternalId(): String? = externalId

    fun getPhone(): String? = phone

    fun setPhone(value: String?) {
        phone = value
    }

    fun getStreet(): String? = street

    fun setStreet(value: String?) {
        street = value
    }

    fun getCity(): String? = city

    fun setCity(value: String?) {
        city = value
    }

    fun getNickname(): String? = nickname

    fun setNickname(value: String?) {
        nickname = value
    }

    fun getOccupation(): String? = occupation

    fun setOccupation(value: String?) {
        occupation = value
    }

    fun getCountry(): String? = country

    fun setCountry(value: String?) {
        country = value
    }

    fun getEmail(): String? = email

    fun setEmail(value: String?) {
        // Stores the value as given, without the lower-casing or null-to-empty conversion applied
        // in the constructor.
        email = value
    }

    fun getGender(): Gender? = gender

    fun setGender(value: Gender?) {
        gender = value
    }

    fun getLocalId(): Long = localId

    fun setLocalId(value: Long) {
        localId = value
    }

    fun getActive(): Boolean = active

    fun setActive(value: Boolean) {
        active = value
    }

    fun getCreatedAt(): Timestamp? = createdAt

    fun setCreatedAt(value: Timestamp?) {
        createdAt = value
    }

    fun getEditedAt(): Timestamp? = editedAt

    fun setEditedAt(value: Timestamp?) {
        editedAt = value
    }

    fun getDirty(): Boolean = dirty

    fun setDirty(value: Boolean) {
        dirty = value
    }

    fun getDeleted(): Boolean = deleted

    fun setDeleted(value: Boolean) {
        deleted = value
    }

    /**
     * Touches this member's modified timestamp.
     */
    fun touchModified() {
        // Only this method updates modified after construction; none of the setters here call it.
        this.modified = Timestamp.now()
    }
}
