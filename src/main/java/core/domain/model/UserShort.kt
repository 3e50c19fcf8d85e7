package core.domain.model

/** A person followed from this account, as the list shows them. */
data class UserShort(val id: UserId, val name: String, val status: String)
