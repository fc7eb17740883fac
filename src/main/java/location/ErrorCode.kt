package location

/** Why a location request ended without a position. */
enum class ErrorCode {
    /** The location permission was not answered in time. */
    PERMISSION_TIME_OUT,

    /** The provider failed while acquiring the position. */
    ERROR_WHILE_ACQUIRING_POSITION,
}
