package repository

import com.garreno.app.api.Api

/**
 * The gamification ranking's access to the API; the view model calls [api] (GET app/gamifications/ranking).
 */
class RankingRepository(val api: Api)
