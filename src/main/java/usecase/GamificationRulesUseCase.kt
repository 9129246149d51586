package usecase

import com.garreno.app.api.Api

/**
 * Loads the gamification rules; [repository] is the API (GET app/gamifications/rules).
 */
class GamificationRulesUseCase(val repository: Api)
