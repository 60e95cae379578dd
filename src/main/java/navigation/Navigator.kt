package navigation

/** The home screen's navigation state, as checkout is handed it. */
typealias Navigator = app.navigation.Navigator
