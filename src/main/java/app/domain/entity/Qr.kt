package app.domain.entity

/** The text of a person's QR code. */
data class Qr(val text: String)
