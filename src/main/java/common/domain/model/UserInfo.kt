package common.domain.model

/** A followed person as lists and pickers hand it over: the same item as UserShort. */
typealias UserInfo = core.domain.model.UserShort
